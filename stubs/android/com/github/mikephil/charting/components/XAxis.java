// Stand-in for MPAndroidChart (not served): the horizontal axis (the spokes of a radar chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
