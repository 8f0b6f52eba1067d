/*
 * Package-private static forwarders for use inside app.ranges. Each method returns exactly what
 * the matching public RangesKt call returns. The int and long overloads reach the RangesKt
 * overload of the same argument types.
 */
package app.ranges;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/**
 * kotlin-stdlib's own RangesKt___RangesKt is not public; this hands each call on to its public RangesKt.
 */
class RangesKt___RangesKt {

    static int coerceAtLeast(int value, int minimumValue) {
        return kotlin.ranges.RangesKt.coerceAtLeast(value, minimumValue);
    }

    static long coerceAtLeast(long value, long minimumValue) {
        return kotlin.ranges.RangesKt.coerceAtLeast(value, minimumValue);
    }

    static int coerceAtMost(int value, int maximumValue) {
        return kotlin.ranges.RangesKt.coerceAtMost(value, maximumValue);
    }

    static long coerceAtMost(long value, long maximumValue) {
        return kotlin.ranges.RangesKt.coerceAtMost(value, maximumValue);
    }

    /**
     * Kotlin's coerceIn throws IllegalArgumentException when minimumValue is greater than
     * maximumValue.
     */
    static int coerceIn(int value, int minimumValue, int maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    /**
     * Both ends are included: downTo(5, 2) yields 5, 4, 3, 2.
     */
    static IntProgression downTo(int from, int to) {
        return kotlin.ranges.RangesKt.downTo(from, to);
    }

    /**
     * The step must be positive, otherwise IllegalArgumentException is thrown; step(downTo(10, 1),
     * 3) yields 10, 7, 4, 1.
     */
    static IntProgression step(IntProgression progression, int step) {
        return kotlin.ranges.RangesKt.step(progression, step);
    }

    /**
     * The end is excluded: until(0, 3) yields 0, 1, 2, and until(3, 3) is empty.
     */
    static IntRange until(int from, int to) {
        return kotlin.ranges.RangesKt.until(from, to);
    }
}
