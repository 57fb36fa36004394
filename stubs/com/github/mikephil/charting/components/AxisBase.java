package com.github.mikephil.charting.components;

/**
 * Part of the small replacement for MPAndroidChart 2.x: an axis of the chart. The plain drawing
 * has no axis or grid lines, so their settings change nothing.
 */
public abstract class AxisBase extends ComponentBase {

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGridLineWidth(float width) {
    }

}
