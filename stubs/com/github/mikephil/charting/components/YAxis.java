package com.github.mikephil.charting.components;

/**
 * Part of the small replacement for MPAndroidChart 2.x: the value axis, where the bars start.
 */
public class YAxis extends AxisBase {

    /**
     * Stays 0 until it is set, unlike MPAndroidChart, where an unset minimum follows the data and
     * can go below 0.
     */
    private float axisMinValue = 0f;

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public float getAxisMinValue() {
        return axisMinValue;
    }

}
