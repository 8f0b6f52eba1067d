/*
 * Exposes int and long range helpers as static methods on a non-instantiable class. Each one
 * passes its arguments unchanged to the same-named static method of the superclass and returns
 * that result.
 */
package app.ranges;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/**
 * 범위 관련 정보 담고 있습니다.
 */
public final class RangesKt extends RangesKt___RangesKt {

    /**
     * Private so the class is used only through its static methods.
     */
    private RangesKt() {
    }

    public static int coerceAtLeast(int value, int minimumValue) {
        // The call names the superclass explicitly because an unqualified coerceAtLeast here would
        // resolve to this hiding method and recurse without end.
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static long coerceAtMost(long value, long maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static IntProgression downTo(int from, int to) {
        return RangesKt___RangesKt.downTo(from, to);
    }

    public static IntProgression step(IntProgression progression, int step) {
        return RangesKt___RangesKt.step(progression, step);
    }

    public static IntRange until(int from, int to) {
        return RangesKt___RangesKt.until(from, to);
    }
}
