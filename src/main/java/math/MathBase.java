package math;

import kotlin.math.MathKt;

/**
 * In place of kotlin-stdlib's non-public MathKt__MathJVMKt: hands on to its public MathKt.
 */
class MathBase {

	static int roundToInt(float value) {
		return MathKt.roundToInt(value);
	}
}
