// Stand-in for MPAndroidChart (not served): the type of a radar chart's data sets.
package com.github.mikephil.charting.interfaces.datasets;

public interface IRadarDataSet {
}
