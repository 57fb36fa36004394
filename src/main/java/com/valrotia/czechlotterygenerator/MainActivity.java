/*
 * Main screen. onCreate opens the database first, then builds a four-page ViewPager with titles
 * from string resources, then starts an asynchronous fetch of past draws with this activity as the
 * callback. On success the draws are inserted and the Generator and Repetitions pages reread them.
 * On failure a toast is shown and the stored draws are kept. The activity also serves needs shared
 * by the pages: whether ads were removed, a generic error dialog, and the remove-ads purchase
 * dialog, which records a successful purchase in the default shared preferences.
 */
package com.valrotia.czechlotterygenerator;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.valrotia.billing.BillingStandIn;
import com.valrotia.http.HTTPGetResults;
import com.valrotia.http.HTTPGetResultsInterface;

import java.util.ArrayList;

/**
 * Holds the four tabs in a ViewPager and the database they read, and fetches the draws once on
 * start.
 */
public class MainActivity extends AppCompatActivity implements HTTPGetResultsInterface {

    // Created before the pages' views, which read it
    DatabaseHelper databaseHelper;
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelper = new DatabaseHelper(this);
        setContentView(R.layout.activity_main);

        CharSequence[] titles = {
                getString(R.string.title_generator),
                getString(R.string.title_repetitions),
                getString(R.string.title_results),
                getString(R.string.win_check_tab)
        };
        // The count 4 must match the length of titles; the adapter is kept as a field because
        // onGetResults reaches the pages through it.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, 4);
        ViewPager pager = findViewById(R.id.container);
        pager.setAdapter(adapter);

        // Started on every creation, recreation included, so each new activity fetches the draws
        // again.
        new HTTPGetResults(this).execute();
    }

    @Override
    public void onGetResults(int statusCode, ArrayList<Result> results) {
        // Stores first, so the two refreshes below read the new rows.
        databaseHelper.insertResults(results);
        // Refresh the tabs that already read the database
        adapter.getGeneratorFragment().generateNumbersPredictInit();
        adapter.getRepetitionsFragment().getResults();
    }

    @Override
    public void onGetResultsFailed() {
        // The stored draws stay in use
        Toast.makeText(this, R.string.results_errorloading, Toast.LENGTH_LONG).show();
    }

    /**
     * Read anew on each call from the key that removeAdsDialog writes; it is false until a
     * purchase succeeds, so ads are on by default.
     */
    boolean isAdsRemoved() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SP_BILLING_KEY_ADS_REMOVED", false);
    }

    void genericErrorDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    void removeAdsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.remove_ads)
                .setMessage(R.string.consider_remove_ads_text)
                .setPositiveButton(R.string.remove_ads, (dialog, which) -> {
                    // Only a true answer records the purchase; false leaves the preference
                    // untouched and just tells the user.
                    if (BillingStandIn.purchaseRemoveAds()) {
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so isAdsRemoved sees true right away.
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("SP_BILLING_KEY_ADS_REMOVED", true).apply();
                        Toast.makeText(this, R.string.thank_you_for_purchase, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, R.string.no_purchases_made, Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

}
