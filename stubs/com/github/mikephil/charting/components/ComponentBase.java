package com.github.mikephil.charting.components;

/**
 * Part of the small replacement for MPAndroidChart 2.x, which no registry here serves: what the
 * chart's axes and legend share.
 */
public abstract class ComponentBase {

    private int textColor = 0xFF000000;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

}
