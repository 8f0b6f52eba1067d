// Stand-in for MPAndroidChart (not served): the values of one radar polygon.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> implements IRadarDataSet {
    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }

    // The charts here take no touches, so nothing is ever highlighted.
    public void setDrawHighlightCircleEnabled(boolean enabled) {
    }
}
