// Stand-in for MPAndroidChart (not served): the slices of a pie chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    // Values are drawn inside their slices here, with no leader lines.
    public void setValueLinePart1Length(float length) {
    }
}
