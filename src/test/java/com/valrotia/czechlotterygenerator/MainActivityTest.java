/*
 * Robolectric tests of the activity shell: the titled pages, the start-up fetch from a local
 * results server, refreshing the pages after a fetch even across recreation, the failure toast for
 * three kinds of bad fetch, and the remove-ads purchase through BillingStandIn.
 */
package com.valrotia.czechlotterygenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.sun.net.httpserver.HttpServer;
import com.valrotia.billing.BillingStandIn;
import com.valrotia.server.ResultsServer;

import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs after every test, pass or fail, so the paid answer set in
     * removeAdsAnswersUnpaidUnlessPaid does not carry into later tests.
     */
    @After
    public void unpaid() {
        BillingStandIn.setPaidForTests(false);
    }

    @Test
    public void startShowsFourTitledPagesAndTheGeneratorCells() {
        MainActivity activity = App.launch();
        ViewPager pager = activity.findViewById(R.id.container);
        assertNotNull(activity.findViewById(R.id.tabs));
        assertEquals(4, pager.getAdapter().getCount());
        // Titles as the English string resources give them.
        assertEquals(Arrays.asList("Generator", "Repetitions", "Results", "Win check"), Arrays.asList(
                pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1),
                pager.getAdapter().getPageTitle(2), pager.getAdapter().getPageTitle(3)));
        // The Generator's seventh cell reads 0 before anything is generated.
        assertEquals("0", ((TextView) activity.findViewById(R.id.number7)).getText().toString());
    }

    @Test
    public void fetchStoresDrawsOfBothGamesAndRefreshesTheOpenTabs() throws Exception {
        MainActivity activity = App.launchOnFetchedDraws();
        // The stub data holds five Extra Renta draws and four Sportka draws, counted per game id.
        assertEquals("5", activity.databaseHelper.getAvailableWeeksCount(Constants.EXTRA_RENTA_GAME_ID));
        assertEquals("4", activity.databaseHelper.getAvailableWeeksCount(Constants.SPORTKA_GAME_ID));
        // The chart has data only if the Repetitions page reread the database after the insert.
        assertNotNull(((HorizontalBarChart) App.page(activity, 1).findViewById(R.id.mainNumbersChartView)).getData());
        assertOpenTabsShowTheFetchedDraws(activity);
    }

    @Test
    public void fetchAfterTheActivityIsRecreatedRefreshesTheTabsOnScreen() throws Exception {
        // The first start finds no server and stores nothing; the recreated activity fetches the draws.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the failure toast ensures the first fetch is over before a server starts.
        App.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // recreate runs inside onFetchedDraws, so the new activity's onCreate fetch reaches the
        // server.
        assertOpenTabsShowTheFetchedDraws(App.onFetchedDraws(() -> controller.recreate().get()));
    }

    // The Repetitions text and the Generator's predict list, both read before the fetch, show its draws.
    private static void assertOpenTabsShowTheFetchedDraws(MainActivity activity) {
        // Read without selecting page 1: its view exists because the ViewPager keeps the pages
        // next to the current one.
        assertEquals("Available 5 weeks", ((TextView) activity.findViewById(R.id.availableWeeksCountTV)).getText().toString());
        View generator = App.page(activity, 0);
        App.click(generator, R.id.predictradiobutton);
        GeneratorTest.generate(generator);
        // No zero cell means predict found stored draws; with an empty store the zeros remain, as
        // GeneratorTest shows for Sportka.
        assertFalse(GeneratorTest.cells(generator).contains(0));
    }

    @Test
    public void failedFetchTellsTheUserAndKeepsTheStoredDraws() throws Exception {
        // A single stored draw dated 2026-01-01 must survive every failed fetch.
        GeneratorTest.store(new Result(1, Constants.EXTRA_RENTA_GAME_ID, 1, 2, 3, 4, 5, 6, 7, "2026-01-01"));
        // One server covers two cases: its root and a path under it.
        HttpServer server = ResultsServer.start(Paths.get("README.md"));
        String absent = System.getProperty("results.url");
        // No server, a 404, and a body that is no JSON
        for (String url : new String[]{absent, ResultsServer.url(server) + "/none", ResultsServer.url(server)}) {
            System.setProperty("results.url", url);
            // Counting toasts before each launch makes every round wait for its own new toast, not
            // the previous round's.
            int toasts = ShadowToast.shownToastCount();
            MainActivity activity = App.launch();
            App.waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Loading the results failed.", ShadowToast.getTextOfLatestToast());
            // The Results page still shows the stored draw's date, so the failed fetch left the
            // database as it was.
            assertEquals("2026-01-01", ((TextView) App.page(activity, 2).findViewById(R.id.lastResultDateTV)).getText().toString());
        }
        System.setProperty("results.url", absent);
        server.stop(0);
    }

    @Test
    public void removeAdsAnswersUnpaidUnlessPaid() {
        MainActivity activity = App.launch();
        // Unpaid at this point, so the first purchase fails.
        buyFromTheStrip(activity);
        assertEquals("No purchase was made.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isAdsRemoved());
        // The remove-ads strip stays visible while nothing has been bought.
        assertEquals(View.VISIBLE, App.page(activity, 1).findViewById(R.id.considerRemoveAdsLayout).getVisibility());

        BillingStandIn.setPaidForTests(true);
        buyFromTheStrip(activity);
        assertEquals("Thank you for your purchase!", ShadowToast.getTextOfLatestToast());
        // The flag is saved under the same key that isAdsRemoved reads.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SP_BILLING_KEY_ADS_REMOVED", false));
        // A new activity builds its pages afresh, showing that the saved flag hides the strip on
        // pages 1 to 3.
        MainActivity reopened = App.launch();
        for (int page = 1; page < 4; page++) {
            assertEquals(View.GONE, App.page(reopened, page).findViewById(R.id.considerRemoveAdsLayout).getVisibility());
        }
        // With ads removed no ad is requested or shown, and numbers are still generated.
        View generator = App.page(reopened, 0);
        GeneratorTest.generate(generator);
        assertFalse(GeneratorTest.cells(generator).contains(0));
    }

    private static void buyFromTheStrip(MainActivity activity) {
        // The strip on the Repetitions page opens MainActivity's remove-ads dialog; its positive
        // button runs the purchase.
        App.click(App.page(activity, 1), R.id.considerRemoveAdsLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
    }
}
