/*
 * Keeps only the matched count and the draw date out of the five constructor values, both as text,
 * and joins them into one display line.
 */
package com.valrotia.czechlotterygenerator;

/**
 * A stored draw that shares numbers with a checked set: how many numbers matched and its date.
 * Its id and the primary and additional counts are given too, but nothing shows them.
 */
public class NumberResult {

    private final String total;
    private final String resultTime;

    public NumberResult(String resultId, String total, String primary, String additional, String resultTime) {
        this.total = total;
        this.resultTime = resultTime;
    }

    /**
     * The line shown per won draw, e.g. "2024-05-03: 4 numbers matched".
     */
    String getResultFullString() {
        // Plain concatenation: a null total or date prints as "null".
        return resultTime + ": " + total + " numbers matched";
    }

}
