/*
 * Pairs a number with a count of times. The natural order sorts by number only, in ascending
 * order, so two entries with the same number compare as equal whatever their counts.
 */
package com.valrotia.czechlotterygenerator;

public class ResultsComparator implements Comparable<ResultsComparator> {

    int number;
    int times;

    public ResultsComparator(int number, int times) {
        this.number = number;
        this.times = times;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    @Override
    public int compareTo(ResultsComparator resultsComparator) {
        return getNumber().compareTo(resultsComparator.getNumber());
    }

}
