/*
 * Constants shared across the app: numeric game ids that tag each draw row with its game, the
 * interstitial unit id, and the two games a tab's radio buttons can select.
 */
package com.valrotia.czechlotterygenerator;

/**
 * Game ids as the results server and the database use them, and the game choices of the tabs.
 */
public class Constants {

    public static final int EXTRA_RENTA_GAME_ID = 7;
    public static final int SPORTKA_GAME_ID = 8;

    // No real ad unit is known: the ad service stand-in takes any id.
    public static final String ADS_INTERSTITIAL_UNIT_ID = "interstitial-ad-unit-placeholder";

    public enum SELECTED_GAME {
        EXTRA_RENTA,
        SPORTKA
    }

}
