package app.rune;

import android.content.Context;

import java.util.ArrayList;

import kr.lorvelor.pplib.util.LocaleUtil;

/**
 * 룬의 설명 내에 포함되어 있는 키워드 매칭을 통해 카테고리를 매칭해주는 객체이다.
 */
public class RuneCategory {
	private int textId = 0;
	private ArrayList<String> texts = null;

	/**
	 * Loads the keyword strings for textId, with separate string resources for the Korean UI and
	 * for other locales. An unknown textId leaves the list empty, so isCategory then always
	 * returns false.
	 */
	public RuneCategory(Context context, int textId) {
		this.textId = textId;
		texts = new ArrayList<String>();

		// The locale is read once here. A later locale change does not update the keywords.
		if (LocaleUtil.isKoreaUI()) {
			switch (textId) {
				// Some keyword resources appear under more than one textId, for example 2131821867
				// under 2131821823 and 2131821827. One description can therefore match several
				// categories.
				case 2131821823:
					texts.add(context.getString(2131821845));
					texts.add(context.getString(2131821841));
					texts.add(context.getString(2131821839));
					texts.add(context.getString(2131821855));
					texts.add(context.getString(2131821867));
					texts.add(context.getString(2131821857));
					break;
				case 2131821824:
					texts.add(context.getString(2131821837));
					texts.add(context.getString(2131821861));
					break;
				case 2131821825:
					texts.add(context.getString(2131821853));
					break;
				case 2131821826:
					texts.add(context.getString(2131821863));
					texts.add(context.getString(2131821847));
					break;
				case 2131821827:
					texts.add(context.getString(2131821843));
					texts.add(context.getString(2131821835));
					texts.add(context.getString(2131821859));
					texts.add(context.getString(2131821867));
					texts.add(context.getString(2131821871));
					break;
				case 2131821828:
					texts.add(context.getString(2131821849));
					texts.add(context.getString(2131821851));
					texts.add(context.getString(2131821869));
					texts.add(context.getString(2131821865));
					texts.add(context.getString(2131821871));
					texts.add(context.getString(2131821857));
					break;
				default:
					break;
			}
		} else {
			switch (textId) {
				case 2131821823:
					texts.add(context.getString(2131821846));
					texts.add(context.getString(2131821842));
					texts.add(context.getString(2131821840));
					texts.add(context.getString(2131821856));
					texts.add(context.getString(2131821868));
					texts.add(context.getString(2131821858));
					break;
				case 2131821824:
					texts.add(context.getString(2131821838));
					texts.add(context.getString(2131821862));
					break;
				case 2131821825:
					texts.add(context.getString(2131821854));
					break;
				case 2131821826:
					texts.add(context.getString(2131821864));
					texts.add(context.getString(2131821848));
					break;
				case 2131821827:
					texts.add(context.getString(2131821844));
					texts.add(context.getString(2131821836));
					texts.add(context.getString(2131821860));
					texts.add(context.getString(2131821868));
					texts.add(context.getString(2131821872));
					break;
				case 2131821828:
					texts.add(context.getString(2131821850));
					texts.add(context.getString(2131821852));
					texts.add(context.getString(2131821870));
					texts.add(context.getString(2131821866));
					texts.add(context.getString(2131821872));
					texts.add(context.getString(2131821858));
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 카테고리 텍스트 아이디를 반환한다.
	 * 
	 * @return 카테고리 텍스트 아이디
	 */
	public int getTextId() {
		return textId;
	}

	/**
	 * 해당 텍스트가 속하는 카테고리가 맞는지 확인한다.
	 * @param text
	 *                 확인할 텍스트
	 * @return true 카테고리가 맞는 경우
	 */
	public boolean isCategory(String text) {
		// Matches by case-sensitive substring, and one keyword is enough. A null text throws
		// NullPointerException.
		for (String category : texts) {
			if (text.contains(category)) return true;
		}
		return false;
	}
}
