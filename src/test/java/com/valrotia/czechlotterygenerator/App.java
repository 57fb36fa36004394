/*
 * Test helpers that drive the app under Robolectric. launch creates and resumes MainActivity, then
 * idles the main looper. onFetchedDraws points the results.url system property at a local server
 * holding stubs/results.json while a start runs. It then polls until Sportka draws are stored and
 * restores the property. page and click select a tab or press a view and then idle, so callers see
 * settled views.
 */
package com.valrotia.czechlotterygenerator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.valrotia.server.ResultsServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;

/**
 * Launches the app as a user does, optionally on the draws it fetches from the results server
 * stand-in, and walks its pages.
 */
final class App {

    private App() {
    }

    static MainActivity launch() {
        // setup drives create, start and resume, so onCreate's fetch has begun when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    // Launches the app on the stand-in server's draws and waits until they are stored.
    static MainActivity launchOnFetchedDraws() throws Exception {
        return onFetchedDraws(App::launch);
    }

    // Starts the activity through start on the stand-in server's draws and waits until they are stored.
    static MainActivity onFetchedDraws(Supplier<MainActivity> start) throws Exception {
        HttpServer server = ResultsServer.start(Paths.get("stubs/results.json"));
        String before = System.getProperty("results.url");
        // Set before start runs, so the fetch begun in onCreate goes to this server.
        System.setProperty("results.url", ResultsServer.url(server));
        try {
            MainActivity activity = start.get();
            // Any stored Sportka draw ends the wait; getAvailableWeeksCount returns a String,
            // hence the comparison with "0".
            waitFor(() -> !activity.databaseHelper.getAvailableWeeksCount(Constants.SPORTKA_GAME_ID).equals("0"));
            return activity;
        } finally {
            System.setProperty("results.url", before);
            server.stop(0);
        }
    }

    // The fetch runs on a real background thread: sleep briefly and idle the main looper until done.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds; each round idles the main looper so that
        // work posted by the fetch can run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, since the last idle may have made it true.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    // Lets animations and posted work finish.
    static void idle() {
        // Advances the paused looper's clock by three seconds and runs everything that falls due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static View page(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.container);
        // false jumps straight to the page without the scroll animation.
        pager.setCurrentItem(position, false);
        idle();
        // The adapter returns the fragment at that position; requireView needs its view to exist,
        // which selecting the page and idling ensure.
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(position).requireView();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
