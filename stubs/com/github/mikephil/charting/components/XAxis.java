package com.github.mikephil.charting.components;

/**
 * Part of the small replacement for MPAndroidChart 2.x: the axis of the bar labels, drawn in its
 * text colour beside each bar whatever its position.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

}
