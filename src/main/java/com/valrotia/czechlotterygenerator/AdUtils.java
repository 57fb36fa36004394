/*
 * Helpers for the Google Mobile Ads SDK: one builds a default ad request with no extras, and the
 * other shows an interstitial only when the caller holds a loaded one.
 */
package com.valrotia.czechlotterygenerator;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdUtils {

    public static AdRequest GetAdRequest() {
        return new AdRequest.Builder().build();
    }

    // Shows the interstitial ad once one has loaded; null means none is loaded yet.
    public static void ShowInterstitialAd(InterstitialAd interstitialAd, Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

}
