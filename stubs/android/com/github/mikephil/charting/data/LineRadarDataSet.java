// Stand-in for MPAndroidChart (not served): line and fill style shared by line and radar data sets.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineRadarDataSet<T extends Entry> extends DataSet<T> {
    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public boolean drawFilled;
    public float lineWidth = 2.5f;

    public LineRadarDataSet(List<T> entries, String label) {
        super(entries, label);
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    // The charts here take no touches, so nothing is ever highlighted.
    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
