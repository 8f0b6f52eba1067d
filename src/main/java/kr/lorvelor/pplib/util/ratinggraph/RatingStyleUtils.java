/*
 * Holds shared defaults and helpers for the rating graph. It converts between dp and pixels using
 * the screen's densityDpi, and builds GradientDrawables for solid and left-to-right gradient bars
 * with the same radius on every corner.
 */
package kr.lorvelor.pplib.util.ratinggraph;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

class RatingStyleUtils {

    static int DEFAULT_BAR_COLOR = Color.parseColor("#333333");
    static int DEFAULT_LABEL_COLOR = Color.parseColor("#333333");

    static int DEFAULT_CORNER_RADIUS = 5;

    static float dpToPx(float dp, Context context) {
        // 160 dpi is the baseline, so 480 dpi gives scale 3 and 20dp becomes 60px; pxToDp divides
        // by the same factor.
        float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return dp * scale;
    }

    static float pxToDp(float px, Context context) {
        float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return px / scale;
    }

    static Drawable createRoundedBackground(int color, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x and y radii for the four corners, from top-left clockwise, all
        // set to one radius.
        drawable.setCornerRadii(new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        drawable.setColor(color);

        return drawable;
    }

    static GradientDrawable createGradientBackground(int colorStart, int colorEnd, int cornerRadius) {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{colorStart, colorEnd});

        gradient.setShape(GradientDrawable.RECTANGLE);

        gradient.setCornerRadii(new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        return gradient;
    }
}
