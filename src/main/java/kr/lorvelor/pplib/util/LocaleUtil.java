package kr.lorvelor.pplib.util;

import java.util.Locale;

/**
 * Locale 관련 유틸리티 클래스.
 * 
 */
public class LocaleUtil {
  public static final UiLocale localeUI = UiLocale.KOREA;

  /** Android 앱을 구성하는 리소스 상의 언어제한 */
  enum UiLocale {
    KOREA, ENGLISH
  }

  /** Android 앱을 구성하는 UI와 관련된 사용자의 Locale 정보를 구성 설정에 기반하여 반환 */
  public static Locale getCurrLocale() {
    // localeUI is fixed to KOREA, so this returns the language-only Locale.KOREAN.
    Locale locale = Locale.KOREAN;

    if (localeUI == UiLocale.ENGLISH) {
      locale = Locale.ENGLISH;
    }

    return locale;
  }

  /** Android 운영체제에 설정된 시스템 Locale 지역 정보가 한국이면 true */
  public static boolean isKoreaString() {
    // Needs both language and country: ko_KR matches, plain ko does not.
    return Locale.getDefault().equals(Locale.KOREA);
  }

  /** Android 앱에서 사용하는 UI Locale 지역 정보가 한국이면 true */
  public static boolean isKoreaUI() {
    return localeUI == UiLocale.KOREA;
  }
}
