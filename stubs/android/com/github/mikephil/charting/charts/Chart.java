// Stand-in for MPAndroidChart (not served): a View that keeps the data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

public abstract class Chart<D extends ChartData> extends View {
    protected D data;
    protected float phase = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    // Nothing here reacts to touches.
    public void setTouchEnabled(boolean enabled) {
    }

    /**
     * One animator with the longer duration drives a single phase here, whereas MPAndroidChart
     * animates the X and Y phases separately.
     */
    public void animateXY(int durationX, int durationY, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationX, durationY));
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(width));
        paint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn here, while MPAndroidChart shows its no-data text.
        if (data == null) return;
        drawData(canvas);
        if (legend.enabled) drawLegend(canvas);
    }

    protected void text(Canvas canvas, String text, float x, float y, ComponentBase style, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.textColor);
        paint.setTextSize(dp(style.textSize));
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    protected void values(Canvas canvas, DataSet<?> set, float value, float x, float y) {
        if (!set.drawValues) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.valueTextColor);
        paint.setTextSize(dp(set.valueTextSize));
        paint.setTypeface(set.valueTypeface);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.valueFormatter.getFormattedValue(value), x, y, paint);
        paint.setTypeface(null);
    }

    private void drawLegend(Canvas canvas) {
        float box = dp(legend.textSize * 0.8f), gap = dp(legend.xEntrySpace), width = -gap;
        paint.setTextSize(dp(legend.textSize));
        for (DataSet<?> set : data.dataSets) width += box + dp(4) + paint.measureText(set.label) + gap;
        float x = (getWidth() - width) / 2, y = getHeight() - dp(legend.yOffset);
        for (DataSet<?> set : data.dataSets) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.colors[0]);
            canvas.drawRect(x, y - box, x + box, y, paint);
            x += box + dp(4);
            text(canvas, set.label, x, y, legend, Paint.Align.LEFT);
            x += paint.measureText(set.label) + gap;
        }
    }
}
