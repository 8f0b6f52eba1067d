// Stand-in for MPAndroidChart (not served): draws a web of spokes and each data set as a polygon over it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

public class RadarChart extends Chart<RadarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int n = 0;
        float max = 0;
        for (DataSet<?> set : data.dataSets) {
            n = Math.max(n, set.entries.size());
            for (int i = 0; i < set.entries.size(); i++) max = Math.max(max, set.entries.get(i).getY());
        }
        if (n < 3) return;
        // Without a set minimum the scale starts at 0, and without a set maximum it ends at the
        // largest entry; MPAndroidChart instead derives both ends from the data's smallest and
        // largest values plus axis spacing.
        float min = Float.isNaN(yAxis.axisMinimum) ? 0 : yAxis.axisMinimum;
        if (!Float.isNaN(yAxis.axisMaximum)) max = yAxis.axisMaximum;
        if (max <= min) max = min + 1;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) - dp(24);
        float[] px = new float[n], py = new float[n];
        for (int i = 0; i < n; i++) {
            double a = Math.toRadians(-90 + 360.0 * i / n);
            px[i] = (float) Math.cos(a);
            py[i] = (float) Math.sin(a);
            line(canvas, cx, cy, cx + px[i] * radius, cy + py[i] * radius, Color.argb(webAlpha, Color.red(webColor), Color.green(webColor), Color.blue(webColor)), webLineWidth);
        }
        int levels = Math.max(yAxis.labelCount, 1);
        int inner = Color.argb(webAlpha, Color.red(webColorInner), Color.green(webColorInner), Color.blue(webColorInner));
        for (int level = 1; level <= levels; level++) {
            float r = radius * level / levels;
            for (int i = 0; i < n; i++) {
                int j = (i + 1) % n;
                line(canvas, cx + px[i] * r, cy + py[i] * r, cx + px[j] * r, cy + py[j] * r, inner, webLineWidthInner);
            }
            if (yAxis.enabled && yAxis.drawLabels) text(canvas, yAxis.valueFormatter.getFormattedValue(min + (max - min) * level / levels), cx + dp(2), cy - r, yAxis, Paint.Align.LEFT);
        }
        for (DataSet<?> set : data.dataSets) {
            RadarDataSet radar = (RadarDataSet) set;
            Path path = new Path();
            for (int i = 0; i < radar.entries.size(); i++) {
                float r = radius * (radar.entries.get(i).getY() - min) / (max - min) * phase;
                if (i == 0) path.moveTo(cx + px[i] * r, cy + py[i] * r); else path.lineTo(cx + px[i] * r, cy + py[i] * r);
            }
            path.close();
            if (radar.drawFilled) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(radar.fillColor);
                paint.setAlpha(radar.fillAlpha);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(radar.lineWidth));
            paint.setColor(radar.colors[0]);
            canvas.drawPath(path, paint);
            for (int i = 0; i < radar.entries.size(); i++) {
                float value = radar.entries.get(i).getY(), r = radius * (value - min) / (max - min) * phase;
                values(canvas, radar, value, cx + px[i] * r, cy + py[i] * r);
            }
        }
        if (!xAxis.enabled || !xAxis.drawLabels) return;
        for (int i = 0; i < n; i++) {
            float r = radius + dp(12);
            text(canvas, xAxis.valueFormatter.getFormattedValue(i), cx + px[i] * r + dp(xAxis.xOffset), cy + py[i] * r + dp(4) + dp(xAxis.yOffset), xAxis, Paint.Align.CENTER);
        }
    }
}
