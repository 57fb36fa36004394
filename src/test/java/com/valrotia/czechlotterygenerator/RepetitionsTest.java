/*
 * Robolectric tests of the Repetitions page on the stub draws. They cover the horizontal bar
 * chart's labels and counts per game, the sort switch and its persistence, and the weeks count
 * input, which limits how many of the newest draws are counted. Bars are read straight from the
 * chart's BarData, not from the drawing.
 */
package com.valrotia.czechlotterygenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepetitionsTest {

    // The chart's bars as "number=count", from the bottom one up
    private static List<String> bars(View repetitions) {
        BarData data = ((HorizontalBarChart) repetitions.findViewById(R.id.mainNumbersChartView)).getData();
        IBarDataSet set = data.getDataSets().get(0);
        List<String> bars = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Each entry's x index looks up its label in the chart's x values, and its float value
            // is cast to int, so a count of 2 reads "31=2".
            bars.add(data.getXVals().get(set.getEntryForIndex(i).getXIndex()) + "=" + (int) set.getEntryForIndex(i).getVal());
        }
        return bars;
    }

    @Test
    public void chartCountsEachDrawnNumberPerGame() throws Exception {
        View repetitions = App.page(App.launchOnFetchedDraws(), 1);
        List<String> extraRenta = bars(repetitions);
        // Seven numbers of each of the five draws, 27, 29 and 31 twice; ordered by number, highest first
        assertEquals(32, extraRenta.size());
        assertEquals("33=1", extraRenta.get(0));
        // Index 2 is 31 because 32, also drawn, sits at index 1 between 33 and 31.
        assertEquals("31=2", extraRenta.get(2));
        // The last bar holds the lowest number, 1.
        assertEquals("1=1", extraRenta.get(31));

        App.click(repetitions, R.id.sportkaRadioButton);
        assertEquals("Available 4 weeks", ((TextView) repetitions.findViewById(R.id.availableWeeksCountTV)).getText().toString());
        List<String> sportka = bars(repetitions);
        // Six numbers of each of the four draws, none twice
        assertEquals(24, sportka.size());
        assertEquals("49=1", sportka.get(0));
    }

    @Test
    public void sortSwitchOrdersByCountAndIsRestored() throws Exception {
        MainActivity activity = App.launchOnFetchedDraws();
        View repetitions = App.page(activity, 1);
        ((SwitchCompat) repetitions.findViewById(R.id.sortRepetitionsSwitch)).setChecked(true);
        App.idle();
        List<String> bars = bars(repetitions);
        assertEquals("33=1", bars.get(0));
        // Ties keep descending number order: the 29 bars with a count of 1 come first, starting at
        // 33, and the three bars with a count of 2 fill indices 29 to 31.
        assertEquals(List.of("31=2", "29=2", "27=2"), bars.subList(29, 32));

        // The second launch reads what the first one saved, so it shows that the choice persists
        // across activities.
        View reopened = App.page(App.launch(), 1);
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.sortRepetitionsSwitch)).isChecked());
        assertEquals(bars, bars(reopened));
    }

    @Test
    public void weeksCountIsSavedAndRedraws() throws Exception {
        MainActivity activity = App.launchOnFetchedDraws();
        View repetitions = App.page(activity, 1);
        EditText weeks = repetitions.findViewById(R.id.weeksCountInput);
        weeks.setText("2");
        App.click(repetitions, R.id.setWeeksCountBtn);
        assertEquals("Weeks count saved", ShadowToast.getTextOfLatestToast());
        // 20 is only the fallback for a missing key; the saved 2 is what comes back.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("SP_REPETITIONS_WEEKS_COUNT", 20));
        // The two newest draws: 2026-12-01 and 2026-11-24, fourteen distinct numbers
        List<String> bars = bars(repetitions);
        assertEquals(14, bars.size());
        // 32 is the highest of those fourteen numbers and 3 the lowest, hence the first and last
        // bars.
        assertEquals("32=1", bars.get(0));
        assertEquals("3=1", bars.get(13));
    }

    @Test
    public void badWeeksCountShowsAnErrorAndSavesNothing() {
        MainActivity activity = App.launch();
        View repetitions = App.page(activity, 1);
        // Neither input is a number; each must raise a dialog, which is dismissed before the next
        // try.
        for (String input : new String[]{"", "abc"}) {
            ((EditText) repetitions.findViewById(R.id.weeksCountInput)).setText(input);
            App.click(repetitions, R.id.setWeeksCountBtn);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // contains rather than getInt, so a saved value of any kind would fail the test.
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(activity).contains("SP_REPETITIONS_WEEKS_COUNT"));
    }
}
