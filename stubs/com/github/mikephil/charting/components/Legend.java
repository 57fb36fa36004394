package com.github.mikephil.charting.components;

/**
 * Part of the small replacement for MPAndroidChart 2.x: the plain drawing shows no legend, so its
 * settings change nothing.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        BELOW_CHART_LEFT
    }

    public void setPosition(LegendPosition position) {
    }

    public void setFormSize(float size) {
    }

    public void setXEntrySpace(float space) {
    }

}
