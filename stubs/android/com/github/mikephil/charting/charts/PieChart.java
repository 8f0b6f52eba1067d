// Stand-in for MPAndroidChart (not served): draws the slices as wedges around a hole with the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private Typeface centerTextTypeface;
    private boolean usePercentValues;
    private int holeColor = Color.WHITE;
    private float rotationAngle = 270f;
    private float holeRadius = 50f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Entries here carry no labels, so there are none to draw.
    public void setDrawEntryLabels(boolean enabled) {
    }

    // No see-through ring is drawn around the hole here.
    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = (PieDataSet) data.dataSets.get(0);
        float total = 0;
        for (PieEntry e : set.entries) total += e.getY();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) - dp(2);
        float hole = radius * holeRadius / 100f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = (float) Math.toDegrees(dp(set.sliceSpace) / radius), angle = rotationAngle;
        for (int i = 0; total > 0 && i < set.entries.size(); i++) {
            float value = set.entries.get(i).getY(), sweep = 360f * value / total * phase;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.colors[i % set.colors.length]);
            if (sweep > gap) canvas.drawArc(oval, angle + gap / 2, sweep - gap, true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            float at = (radius + hole) / 2;
            values(canvas, set, usePercentValues ? value / total * 100f : value, cx + at * (float) Math.cos(mid), cy + at * (float) Math.sin(mid));
            angle += sweep;
        }
        if (hole > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        paint.setColor(centerTextColor);
        paint.setTextSize(dp(12));
        paint.setTypeface(centerTextTypeface);
        paint.setTextAlign(Paint.Align.CENTER);
        // The centre text is drawn as one line at a fixed 12dp here, while MPAndroidChart lays it
        // out over several lines inside the hole.
        canvas.drawText(centerText.toString(), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        paint.setTypeface(null);
    }
}
