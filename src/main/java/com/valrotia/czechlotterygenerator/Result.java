/*
 * Immutable record of one lottery draw: its id, the game it belongs to, seven drawn numbers and
 * the draw time as text. All values are set once in the constructor and read through
 * package-private getters. The Results fragment reads the numbers through the ToString variants to
 * fill its text views.
 */
package com.valrotia.czechlotterygenerator;

public class Result {

    private final Integer resultId;
    private final Integer gameId;
    private final Integer resultNumber1;
    private final Integer resultNumber2;
    private final Integer resultNumber3;
    private final Integer resultNumber4;
    private final Integer resultNumber5;
    private final Integer resultNumber6;
    private final Integer resultNumber7;
    private final String resultTime;

    /**
     * Every field is a boxed Integer or a String, so any of them may hold null; nothing here
     * checks the values or their ranges.
     */
    public Result(Integer resultId, Integer gameId, Integer resultNumber1, Integer resultNumber2, Integer resultNumber3, Integer resultNumber4, Integer resultNumber5, Integer resultNumber6, Integer resultNumber7, String resultTime) {
        this.resultId = resultId;
        this.gameId = gameId;
        this.resultNumber1 = resultNumber1;
        this.resultNumber2 = resultNumber2;
        this.resultNumber3 = resultNumber3;
        this.resultNumber4 = resultNumber4;
        this.resultNumber5 = resultNumber5;
        this.resultNumber6 = resultNumber6;
        this.resultNumber7 = resultNumber7;
        this.resultTime = resultTime;
    }

    Integer getResultId() {
        return resultId;
    }

    Integer getGameId() {
        return gameId;
    }

    Integer getResultNumber1() {
        return resultNumber1;
    }

    /**
     * String.valueOf on an Integer picks the Object overload, so a null number yields the text
     * "null" rather than an exception.
     */
    String getResultNumber1ToString() {
        return String.valueOf(this.resultNumber1);
    }

    Integer getResultNumber2() {
        return resultNumber2;
    }

    String getResultNumber2ToString() {
        return String.valueOf(this.resultNumber2);
    }

    Integer getResultNumber3() {
        return resultNumber3;
    }

    String getResultNumber3ToString() {
        return String.valueOf(this.resultNumber3);
    }

    Integer getResultNumber4() {
        return resultNumber4;
    }

    String getResultNumber4ToString() {
        return String.valueOf(this.resultNumber4);
    }

    Integer getResultNumber5() {
        return resultNumber5;
    }

    String getResultNumber5ToString() {
        return String.valueOf(this.resultNumber5);
    }

    Integer getResultNumber6() {
        return resultNumber6;
    }

    String getResultNumber6ToString() {
        return String.valueOf(this.resultNumber6);
    }

    Integer getResultNumber7() {
        return this.resultNumber7;
    }

    /**
     * The Results fragment shows this seventh number only for Extra Renta and hides its view for
     * Sportka.
     */
    String getResultNumber7ToString() {
        return String.valueOf(this.resultNumber7);
    }

    /**
     * Returned exactly as stored; no parsing or formatting happens here.
     */
    String getResultTime() {
        return resultTime;
    }

}
