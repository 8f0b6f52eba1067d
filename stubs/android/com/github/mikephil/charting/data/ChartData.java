// Stand-in for MPAndroidChart (not served): the data sets a chart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    public final List<DataSet<?>> dataSets = new ArrayList<>();

    /**
     * No minimum or maximum is computed here, unlike MPAndroidChart's ChartData.
     */
    ChartData(List<?> sets) {
        for (Object set : sets) {
            dataSets.add((DataSet<?>) set);
        }
    }

    public void setValueTextSize(float size) {
        for (DataSet<?> set : dataSets) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet<?> set : dataSets) set.setDrawValues(enabled);
    }

    public void setValueTextColor(int color) {
        for (DataSet<?> set : dataSets) set.setValueTextColor(color);
    }
}
