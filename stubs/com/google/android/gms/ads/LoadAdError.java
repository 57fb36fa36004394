package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's load error: why no ad was loaded.
 */
public class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
