/*
 * Static helpers that compute a RectF's width-to-height ratio and compare two ratios after
 * rounding each to three decimals.
 */
package app.kenburns;

import android.graphics.RectF;

public final class RectUtils {

    protected static float aspectRatio(RectF rectF) {
        return rectF.width() / rectF.height();
    }

    protected static boolean hasSameAspectRatio(RectF rectF, RectF rectF1) {
        // Ratios match within 0.01 after rounding: 16:9 rounds to 1.778, and against 1.770 the gap
        // is 0.008, so they count as equal.
        return Math.abs(roundTo(aspectRatio(rectF), 3) - roundTo(aspectRatio(rectF1), 3)) <= 0.01f;
    }

    protected static float roundTo(float f, int i) {
        float pow = (float) Math.pow(10.0, i);
        // Scales by 10^i, rounds to the nearest integer and scales back, e.g. 1.77777 with i=3
        // gives 1778 / 1000 = 1.778.
        return ((float) Math.round(f * pow)) / pow;
    }
}
