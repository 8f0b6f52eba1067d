package app.rune;

import kr.lorvelor.ppmain.R;

/**
 * 룬의 색상별 구분 목록이다.
 */
public enum RuneColor {
	// type, textId, imageName, maxCount
	Red("red", R.string.rune_type_red, "empty_rune_small", 9), 
	Blue("blue", R.string.rune_type_blue, "empty_rune_small", 9), 
	Yellow("yellow", R.string.rune_type_yellow, "empty_rune_small", 9), 
	Black("black", R.string.rune_type_black, "empty_rune_big", 3);
	

	/**
	 * type is the key for RuneSelection's page map and is compared with RuneInfo.getType().
	 * Changing it breaks those lookups.
	 */
	private String type = null;
	private int textId = 0;
	private String imageName = null;

	private int maxCount = 0;

	private RuneColor(String type, int textId, String imageName, int maxCount) {
		this.type = type;
		this.textId = textId;
		this.imageName = imageName;
		this.maxCount = maxCount;
	}

	/**
	 * 이미지명을 반환한다.
	 * 
	 * @return 이미지명
	 */
	public String getImageName() {
		return imageName;
	}

	/**
	 * 최대 장착가능한 룬 개수를 반환한다.
	 * 
	 * @return 최대 장착가능한 룬 개수
	 */
	public int getMaxCount() {
		return maxCount;
	}

	/**
	 * 색상명 텍스트 아이디를 반환한다.
	 * 
	 * @return 색상명 텍스트 아이디
	 */
	public int getTextId() {
		return textId;
	}

	/**
	 * 룬의 색상타입을 반환한다.
	 * 
	 * @return 타입
	 */
	public String getType() {
		return type;
	}

}
