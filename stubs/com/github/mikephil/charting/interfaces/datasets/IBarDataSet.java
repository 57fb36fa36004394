package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Part of the small replacement for MPAndroidChart 2.x: a set of bars drawn in one colour.
 */
public interface IBarDataSet {

    int getColor();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

}
