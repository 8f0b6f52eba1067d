// Stand-in for MPAndroidChart (not served): a labelled list of entries with its colours and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class DataSet<T extends Entry> {
    public final List<T> entries;
    public final String label;
    public int[] colors = {Color.rgb(140, 234, 255)};
    public boolean drawValues = true;
    public float valueTextSize = 9f;
    public int valueTextColor = Color.BLACK;
    public Typeface valueTypeface;
    public ValueFormatter valueFormatter = new ValueFormatter() { };

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        colors = new int[] {color};
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    // Entries here carry no icons, so there is nothing to switch.
    public void setDrawIcons(boolean enabled) {
    }
}
