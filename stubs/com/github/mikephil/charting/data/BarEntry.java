package com.github.mikephil.charting.data;

/**
 * Part of the small replacement for MPAndroidChart 2.x: one bar, its value and the index of its
 * label.
 */
public class BarEntry {

    private final float val;
    private final int xIndex;

    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

}
