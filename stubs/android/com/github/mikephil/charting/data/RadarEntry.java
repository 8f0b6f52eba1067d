// Stand-in for MPAndroidChart (not served): one value of a radar chart; its axis is its place in the list.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }
}
