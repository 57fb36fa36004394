package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the AdMob interstitial ad, which can't be had here: the ad service serves no ad,
 * so every load reports a failure and no ad is ever shown.
 */
public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // The callback runs before load returns, unlike AdMob, which calls it later on the main
        // thread.
        callback.onAdFailedToLoad(new LoadAdError("No ad available: the ad service is a stand-in"));
    }

    public abstract void show(Activity activity);

}
