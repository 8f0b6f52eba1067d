package math;

/**
 * 수학 툴
 */
public final class Maths extends MathBase {
	
	/** 자연 상수 : e */
	public static final double E = Math.E;
	/** 원주율 */
	public static final double PI = Math.PI;
	
	/**
	 * Private so this static helper holder is never instantiated.
	 */
	private Maths() {};
	
	/**
	 * 정수로 반올림
	 * @param pValue (값)
	 * @return 반올림된 값
	 */
	public static int roundToInt(float pValue) {
		return MathBase.roundToInt (pValue);
	}
}
