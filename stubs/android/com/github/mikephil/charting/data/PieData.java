// Stand-in for MPAndroidChart (not served): the one slice set of a pie chart.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
