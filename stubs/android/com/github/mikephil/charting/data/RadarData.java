// Stand-in for MPAndroidChart (not served): the polygons of a radar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData {
    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }
}
