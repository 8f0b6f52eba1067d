/*
 * Draws one line of text with an anti-aliased Paint. The intrinsic width is the measured text
 * width and the height is the font's ascent-to-descent span. Each setter calls invalidateSelf so
 * the host redraws, and the text is drawn at the top-left of the bounds.
 */
package kr.lorvelor.ppboard.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * One line of text as a Drawable, sized to the text.
 */
public class TextDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Resources resources;
    private String text = "";

    public TextDrawable(Context context) {
        resources = context.getResources();
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text.toString();
        invalidateSelf();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        // Scales sp by density and the user's font scale, so 14 sp at density 2.0 and scale 1.0
        // gives 28 pixels.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.getDisplayMetrics()));
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounding up keeps the last glyph from being clipped; 41.2 becomes 42.
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // ascent is negative, so the difference is the full height; ascent -30 and descent 8 give
        // 38.
        return fm.descent - fm.ascent;
    }

    @Override
    public void draw(Canvas canvas) {
        // Placing the baseline at top minus ascent puts the tallest glyphs at the top of the
        // bounds.
        canvas.drawText(text, getBounds().left, getBounds().top - paint.getFontMetricsInt().ascent, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because only the glyph pixels are painted.
        return PixelFormat.TRANSLUCENT;
    }
}
