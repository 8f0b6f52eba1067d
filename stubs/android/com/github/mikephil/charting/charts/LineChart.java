// Stand-in for MPAndroidChart (not served): draws each line data set as a line (filled down to zero if asked) with its axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // Nothing here reacts to touches.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        // The y range always takes in zero and ignores the axes' minimum and maximum here, whereas
        // MPAndroidChart honours setAxisMinimum and setAxisMaximum.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        for (DataSet<?> set : data.dataSets) {
            for (Entry e : set.entries) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;
        // Fixed margins are used here, while MPAndroidChart measures its labels to size the
        // chart's offsets.
        RectF r = new RectF(dp(8), dp(8), getWidth() - dp(40), getHeight() - dp(20));
        drawYAxis(canvas, axisLeft, r, minY, maxY, false);
        drawYAxis(canvas, axisRight, r, minY, maxY, true);
        if (xAxis.enabled) {
            int n = Math.max(xAxis.labelCount, 2);
            for (int i = 0; i < n; i++) {
                float v = minX + (maxX - minX) * i / (n - 1), x = r.left + r.width() * i / (n - 1);
                if (xAxis.drawGridLines) line(canvas, x, r.top, x, r.bottom, xAxis.gridColor, 1);
                if (xAxis.drawLabels) text(canvas, xAxis.valueFormatter.getFormattedValue(v), x, r.bottom + dp(14), xAxis, Paint.Align.CENTER);
            }
            if (xAxis.drawAxisLine) line(canvas, r.left, r.bottom, r.right, r.bottom, xAxis.gridColor, 1);
        }
        float zero = r.bottom - (0 - minY) / (maxY - minY) * r.height() * phase;
        for (DataSet<?> set : data.dataSets) {
            LineDataSet line = (LineDataSet) set;
            Path path = new Path();
            float lastX = 0, lastY = 0, firstX = 0;
            for (int i = 0; i < line.entries.size(); i++) {
                Entry e = line.entries.get(i);
                float x = r.left + (e.getX() - minX) / (maxX - minX) * r.width();
                float y = zero - e.getY() / (maxY - minY) * r.height() * phase;
                if (i == 0) {
                    path.moveTo(x, y);
                    firstX = x;
                } else if (line.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    path.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            if (line.drawFilled && !line.entries.isEmpty()) {
                Path fill = new Path(path);
                fill.lineTo(lastX, zero);
                fill.lineTo(firstX, zero);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.fillColor);
                paint.setAlpha(line.fillAlpha);
                canvas.drawPath(fill, paint);
            }
            if (line.lineWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(line.lineWidth));
                paint.setColor(line.colors[0]);
                canvas.drawPath(path, paint);
            }
            for (Entry e : line.entries) {
                float x = r.left + (e.getX() - minX) / (maxX - minX) * r.width();
                float y = zero - e.getY() / (maxY - minY) * r.height() * phase;
                paint.setStyle(Paint.Style.FILL);
                if (line.drawCircles) {
                    paint.setColor(line.colors[0]);
                    canvas.drawCircle(x, y, dp(4), paint);
                    paint.setColor(Color.WHITE);
                    if (line.drawCircleHole) canvas.drawCircle(x, y, dp(2), paint);
                }
                values(canvas, line, e.getY(), x, y - dp(6));
            }
        }
    }

    private void drawYAxis(Canvas canvas, AxisBase axis, RectF r, float min, float max, boolean right) {
        if (!axis.enabled) return;
        float edge = right ? r.right : r.left;
        int n = Math.max(axis.labelCount, 2);
        for (int i = 0; i < n; i++) {
            float v = min + (max - min) * i / (n - 1), y = r.bottom - r.height() * i / (n - 1);
            if (axis.drawGridLines) line(canvas, r.left, y, r.right, y, axis.gridColor, 1);
            if (axis.drawLabels) text(canvas, axis.valueFormatter.getFormattedValue(v), edge + (right ? dp(4) : -dp(4)), y, axis, right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        }
        if (axis.drawAxisLine) line(canvas, edge, r.top, edge, r.bottom, axis.gridColor, 1);
    }
}
