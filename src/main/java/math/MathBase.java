package math;

public class MathBase {

	public static int roundToInt(float pValue) {
		return Math.round(pValue);
	}
}
