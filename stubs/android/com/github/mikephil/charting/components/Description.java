// Stand-in for MPAndroidChart (not served): the chart's description; it has no text here, so nothing is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
