// Stand-in for MPAndroidChart (not served): an axis's range, labels, grid and line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    public int labelCount = 6;
    public int gridColor = Color.GRAY;
    public boolean drawLabels = true;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public float axisMinimum = Float.NaN;
    public float axisMaximum = Float.NaN;
    public ValueFormatter valueFormatter = new ValueFormatter() { };

    // Labels are always spread evenly over the range here, so force changes nothing.
    public void setLabelCount(int count, boolean force) {
        // Any count is stored as given, while MPAndroidChart clamps it to between 2 and 25.
        labelCount = count;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
