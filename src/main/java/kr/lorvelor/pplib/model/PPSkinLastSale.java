package kr.lorvelor.pplib.model;

import java.io.Serializable;

/**
 * Keep serialVersionUID fixed, or instances serialized earlier fail to read back with an
 * InvalidClassException.
 */
public class PPSkinLastSale implements Serializable
{
	private static final long serialVersionUID = 20190701001L;

	public String sale_srl; // 할인 번호

	public String regdate; // 할인 등록일
	public String last; // 이전 할인 등록일

	public int day; // 이전 할인 날짜
	public int w; // 이전 할인 요일 오프셋 화-수 같은 주일경우 음수
	public int week; // 이전 할인 주차 차이 1주차 같은 주일경우 0

	public int lw; // 이전 할인 일정

}
