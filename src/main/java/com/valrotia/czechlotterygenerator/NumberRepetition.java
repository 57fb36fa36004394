/*
 * Immutable pair of a drawn number and its count; the number is read back as text and the count as
 * an Integer.
 */
package com.valrotia.czechlotterygenerator;

/**
 * One drawn number and how often it was drawn, a bar of the repetitions chart.
 */
public class NumberRepetition {

    private final Integer number;
    private final Integer repetition;

    public NumberRepetition(Integer number, Integer repetition) {
        this.number = number;
        this.repetition = repetition;
    }

    String getNumberToString() {
        // String.valueOf on an Integer gives "null" for a null number rather than throwing.
        return String.valueOf(number);
    }

    Integer getRepetition() {
        return repetition;
    }

}
