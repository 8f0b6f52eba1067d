package kr.lorvelor.pplib.util;

/**
 * Search-box matching: the text occurs in the value, case ignored; a lone initial consonant
 * (ㄱ, ㄴ, ...) typed in the search matches any syllable that starts with it.
 */
public class StringMatcher {
	private static final char HANGUL_BEGIN = 0xAC00;
	private static final char HANGUL_END = 0xD7A3;
	private static final String CHOSUNG = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";

	public static boolean matchString(String value, String search) {
		if (value == null || search == null) {
			return false;
		}
		value = value.toLowerCase();
		search = search.toLowerCase();
		for (int i = 0; i + search.length() <= value.length(); i++) {
			int j = 0;
			while (j < search.length() && matchChar(value.charAt(i + j), search.charAt(j))) {
				j++;
			}
			if (j == search.length()) {
				return true;
			}
		}
		return false;
	}

	private static boolean matchChar(char v, char s) {
		if (v == s) {
			return true;
		}
		return v >= HANGUL_BEGIN && v <= HANGUL_END && CHOSUNG.charAt((v - HANGUL_BEGIN) / 588) == s;
	}
}
