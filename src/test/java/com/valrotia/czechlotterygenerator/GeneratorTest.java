/*
 * Robolectric tests of the Generator page. They press the generate button with raw touch events,
 * read the visible number cells and check the three methods. Random gives sorted distinct numbers
 * per game, compare draws each cell from a fixed range, and predict reuses stored draws or reports
 * that there are none. Draws are stored beforehand through DatabaseHelper on the test application,
 * so the page finds them when it first reads the database.
 */
package com.valrotia.czechlotterygenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeneratorTest {

    /**
     * Seven cells; the seventh is hidden for Sportka, so cells returns six numbers there.
     */
    private static final int[] CELLS = {R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5, R.id.number6, R.id.number7};

    // Presses and lifts the generate button, then lets the animations end.
    static void generate(View generator) {
        View button = generator.findViewById(R.id.generateBtn);
        // A down and up pair reaches a touch listener as well as the click handler, which
        // performClick alone would skip.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        App.idle();
    }

    // The numbers of the visible cells
    static List<Integer> cells(View generator) {
        List<Integer> numbers = new ArrayList<>();
        for (int id : CELLS) {
            TextView cell = generator.findViewById(id);
            if (cell.getVisibility() == View.VISIBLE) {
                // parseInt throws on an empty or non-numeric cell, which fails the test.
                numbers.add(Integer.parseInt(cell.getText().toString()));
            }
        }
        return numbers;
    }

    /**
     * Demands exactly count numbers, each from 1 to max and strictly larger than the one before,
     * which also proves they are distinct.
     */
    private static void assertAscendingWithin(List<Integer> numbers, int count, int max) {
        assertEquals(count, numbers.size());
        for (int i = 0; i < count; i++) {
            assertTrue(numbers + " within 1-" + max, numbers.get(i) >= 1 && numbers.get(i) <= max);
            assertTrue(numbers + " ascending and distinct", i == 0 || numbers.get(i) > numbers.get(i - 1));
        }
    }

    // Stores draws through the app's own database, as a fetch would.
    static void store(Result... draws) {
        // A new helper on the same application context writes to the same database, so the
        // activity launched afterwards sees these rows.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertResults(new ArrayList<>(Arrays.asList(draws)));
    }

    @Test
    public void randomDrawsDistinctAscendingNumbersForEachGame() {
        View generator = App.page(App.launch(), 0);
        generate(generator);
        // Extra Renta is selected at start: seven numbers from 1 to 33.
        assertAscendingWithin(cells(generator), 7, 33);

        App.click(generator, R.id.sportkaRadioButton);
        assertEquals(View.GONE, generator.findViewById(R.id.number7).getVisibility());
        // Switching the game resets the six Sportka cells to 0 before anything is generated.
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0), cells(generator));
        generate(generator);
        assertAscendingWithin(cells(generator), 6, 49);
        // 49 shows in about one Sportka set in eight, unless a seventh, larger number pushes it out.
        for (int i = 0; i < 200 && !cells(generator).contains(49); i++) {
            generate(generator);
        }
        // At one chance in eight per set, missing 49 on 201 sets in a row has odds near (7/8)^201,
        // about 2e-12, so a failure here points to 49 being unreachable rather than to bad luck.
        assertTrue(cells(generator).contains(49));
    }

    @Test
    public void methodRadiosKeepOneCheckedWithItsHelpText() {
        View generator = App.page(App.launch(), 0);
        App.click(generator, R.id.compareradiobutton);
        App.click(generator, R.id.predictradiobutton);
        // Checking compare and then predict must leave only predict checked, so the three radios
        // exclude each other.
        assertEquals(Arrays.asList(false, false, true), Arrays.asList(
                ((RadioButton) generator.findViewById(R.id.randomradiobutton)).isChecked(),
                ((RadioButton) generator.findViewById(R.id.compareradiobutton)).isChecked(),
                ((RadioButton) generator.findViewById(R.id.predictradiobutton)).isChecked()));
        // The help text follows the method checked last.
        assertEquals(generator.getContext().getString(R.string.predict_method_description),
                ((TextView) generator.findViewById(R.id.generatorMethodHelpText)).getText().toString());
    }

    @Test
    public void compareDrawsEachCellFromItsRange() {
        View generator = App.page(App.launch(), 0);
        App.click(generator, R.id.compareradiobutton);
        // Inclusive bounds per cell, from the lowest cell to the highest; the ranges never
        // overlap, so every compare set is ascending.
        int[][] extraRenta = {{1, 4}, {6, 10}, {12, 15}, {17, 20}, {22, 25}, {27, 28}, {30, 32}};
        int[][] sportka = {{1, 6}, {8, 13}, {15, 27}, {29, 34}, {36, 41}, {43, 48}};
        for (int[][] ranges : new int[][][]{extraRenta, sportka}) {
            // A reference comparison marks the second pass; the game switch then stays in effect.
            if (ranges == sportka) {
                App.click(generator, R.id.sportkaRadioButton);
            }
            generate(generator);
            List<Integer> numbers = cells(generator);
            assertEquals(ranges.length, numbers.size());
            for (int i = 0; i < ranges.length; i++) {
                assertTrue(numbers + " cell " + i, numbers.get(i) >= ranges[i][0] && numbers.get(i) <= ranges[i][1]);
            }
        }
    }

    @Test
    public void predictTakesStoredDrawsAndTheWonCardListsMatches() {
        // No compare set can share a number with this draw.
        store(new Result(1, Constants.EXTRA_RENTA_GAME_ID, 5, 11, 16, 21, 26, 29, 33, "2026-01-01"));
        View generator = App.page(App.launch(), 0);
        View wonCard = generator.findViewById(R.id.generatedNumberWinsLayout);
        App.click(generator, R.id.predictradiobutton);
        generate(generator);
        // With a single stored Extra Renta draw, predict returns exactly that draw's numbers.
        assertEquals(Arrays.asList(5, 11, 16, 21, 26, 29, 33), cells(generator));
        assertEquals(View.VISIBLE, wonCard.getVisibility());
        assertTrue(((TextView) generator.findViewById(R.id.generatedNumberWins)).getText().toString().contains("2026-01-01: 5 numbers matched"));

        App.click(generator, R.id.compareradiobutton);
        generate(generator);
        // Each stored number falls in a gap between compare ranges, for example 5 between 1-4 and
        // 6-10 and 33 above 30-32, so no match exists and the card hides again.
        assertEquals(View.GONE, wonCard.getVisibility());
    }

    @Test
    public void predictWithNoStoredDrawsOfTheGameShowsAnError() {
        // Only an Extra Renta draw is stored, so Sportka predict has nothing to work from.
        store(new Result(1, Constants.EXTRA_RENTA_GAME_ID, 5, 11, 16, 21, 26, 29, 33, "2026-01-01"));
        View generator = App.page(App.launch(), 0);
        App.click(generator, R.id.sportkaRadioButton);
        App.click(generator, R.id.predictradiobutton);
        generate(generator);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The cells keep their reset zeros after the failed predict.
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0), cells(generator));
    }
}
