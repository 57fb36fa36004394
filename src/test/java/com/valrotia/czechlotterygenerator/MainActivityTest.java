package com.valrotia.czechlotterygenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTitledPagesAndTheGeneratorCells() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        assertNotNull(activity.findViewById(R.id.tabs));
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Generator", pager.getAdapter().getPageTitle(0));
        assertEquals("Win check", pager.getAdapter().getPageTitle(3));
        TextView cell7 = activity.findViewById(R.id.number7);
        assertEquals("0", cell7.getText().toString());
    }
}
