/*
 * Robolectric tests of the Results and Win check pages. Results shows the newest draw in the rln
 * fields and the older draws in a ListView, per game. Win check takes seven numbers typed into the
 * same field ids and lists the matching stored draws or shows a no-wins card. Its input is kept
 * for a later launch only when the check accepts it.
 */
package com.valrotia.czechlotterygenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultsAndWinCheckTest {

    private static final int[] NUMBERS = {R.id.rln1, R.id.rln2, R.id.rln3, R.id.rln4, R.id.rln5, R.id.rln6, R.id.rln7};

    // The visible texts of the given views, joined by spaces
    private static String texts(View root, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            TextView view = root.findViewById(id);
            // Hidden fields are skipped, so a Sportka draw yields six numbers with no stray blank.
            if (view.getVisibility() == View.VISIBLE) {
                texts.add(view.getText().toString());
            }
        }
        return String.join(" ", texts);
    }

    private static String row(ListView list, int position) {
        // Building a row through the adapter with no convertView reads the bound data whatever the
        // ListView has on screen.
        View row = list.getAdapter().getView(position, null, list);
        return texts(row, R.id.n1, R.id.n2, R.id.n3, R.id.n4, R.id.n5, R.id.ln1, R.id.ln2, R.id.date_output);
    }

    private static void enter(View winCheck, String numbers) {
        // Limit -1 keeps trailing empty strings, so "1 2 3 4 5 6 " yields seven fields, the last
        // one empty.
        String[] each = numbers.split(" ", -1);
        for (int i = 0; i < NUMBERS.length; i++) {
            ((EditText) winCheck.findViewById(NUMBERS[i])).setText(each[i]);
        }
    }

    @Test
    public void resultsShowTheNewestDrawOnTopAndOlderOnesBelow() throws Exception {
        View results = App.page(App.launchOnFetchedDraws(), 2);
        ListView list = results.findViewById(R.id.resultsView);
        // Five Extra Renta draws: the newest fills the top fields and the other four fill the
        // list, the next newest first.
        assertEquals("4 10 15 17 25 29 31 2026-12-01", texts(results, NUMBERS) + " " + texts(results, R.id.lastResultDateTV));
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("3 8 12 20 22 27 32 2026-11-24", row(list, 0));

        App.click(results, R.id.sportkaRadioButton);
        assertEquals("4 15 23 26 37 46 2026-11-29", texts(results, NUMBERS) + " " + texts(results, R.id.lastResultDateTV));
        // Four Sportka draws: one on top and three in the list.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("1 9 17 30 41 49 2026-11-22", row(list, 0));
    }

    @Test
    public void winCheckListsMatchingDrawsOrNoWinsAndRestoresTheNumbers() throws Exception {
        MainActivity activity = App.launchOnFetchedDraws();
        View winCheck = App.page(activity, 3);
        View wins = winCheck.findViewById(R.id.generatedNumberWinsLayout);
        View noWins = winCheck.findViewById(R.id.noWinsLayout);

        // Four of the first five are in the draw of 2026-12-01.
        enter(winCheck, "26 4 10 15 17 1 2");
        App.click(winCheck, R.id.checkBtn);
        assertEquals(View.VISIBLE, wins.getVisibility());
        assertEquals(View.GONE, noWins.getVisibility());
        assertTrue(texts(winCheck, R.id.generatedNumberWins).contains("2026-12-01: 4 numbers matched"));

        enter(winCheck, "1 2 3 4 5 6 7");
        App.click(winCheck, R.id.checkBtn);
        // 1 2 3 4 5 6 7 matches no stored draw, so only the no-wins card shows.
        assertEquals(View.GONE, wins.getVisibility());
        assertEquals(View.VISIBLE, noWins.getVisibility());

        App.click(winCheck, R.id.clearBtn);
        // trim turns seven empty texts joined by spaces into an empty string.
        assertEquals("", texts(winCheck, NUMBERS).trim());
        // Clearing did not overwrite the saved set, so a new launch shows the last checked
        // numbers.
        assertEquals("1 2 3 4 5 6 7", texts(App.page(App.launch(), 3), NUMBERS));
    }

    @Test
    public void winCheckWithABadFieldAsksToCheckTheInputAndSavesNothing() {
        View winCheck = App.page(App.launch(), 3);
        enter(winCheck, "1 2 3 4 5 6 ");
        App.click(winCheck, R.id.checkBtn);
        assertEquals(View.VISIBLE, winCheck.findViewById(R.id.generatedNumberWinsLayout).getVisibility());
        // The empty seventh field stops the check before any comparison, and the input error
        // appears in the wins card.
        assertTrue(texts(winCheck, R.id.generatedNumberWins).startsWith("Check your input: "));
        // A fresh launch shows empty fields, so the rejected set was never saved.
        assertEquals("", texts(App.page(App.launch(), 3), NUMBERS).trim());
    }
}
