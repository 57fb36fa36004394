/*
 * Runs a lottery number generator screen for two games: Extra Renta (seven numbers from 1 to 33)
 * and Sportka (six numbers from 1 to 49). The game radio buttons set SELECTED_GAME_ID,
 * SELECTED_GAME_MAX_NUMBER and the cached past results. A release of the generate button runs each
 * checked method (random, compare or predict), and each of them fills the shared randomNumbers
 * list. setNumbers then flips each number view and writes its value from randomNumbers at the
 * flip's midpoint. Finally the database is asked which past draws these numbers matched. Unless
 * ads are removed, an interstitial is preloaded, shown on generate, and then reloaded.
 */
package com.valrotia.czechlotterygenerator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class Generator extends Fragment {
    private static final String TAG = "Generator";

    // Class variables ----------------------------------------------------------------------------
    private static final int FLIP_DURATION = 400; // For animations
    /**
     * Shared by every method, so each draw continues the same pseudo-random sequence.
     */
    private Random rand = new Random();
    /**
     * Integers print unchanged, e.g. 7 becomes "7", because the "#" decimal digit is optional.
     */
    private NumberFormat format = new DecimalFormat("0.#"); // Formats numbers without trailing decimals
    /**
     * Read by index in setNumbersAfterAnimation after each flip ends. It must hold at least as
     * many entries as there are visible number views, which is 7 for Extra Renta and 6 for
     * Sportka.
     */
    private ArrayList<Integer> randomNumbers = new ArrayList<>();
    /**
     * Past draws for the selected game, filled by generateNumbersPredictInit. The predict method
     * picks its numbers from these.
     */
    private ArrayList<Result> resultArrayList = new ArrayList<>();
    /**
     * Length of both the shrink to 0.9 on press and the return to 1.0 on release.
     */
    private Integer buttonAnimationMillis = 80; // Scale animation duration for the generate button
    /**
     * These start with the Extra Renta values and are set again by setSelectedGameParameters in
     * onCreateView.
     */
    private Integer SELECTED_GAME_ID = Constants.EXTRA_RENTA_GAME_ID;
    /**
     * Upper bound of the random method, used as nextInt(max) + 1, so 33 gives 1..33 and 49 gives
     * 1..49.
     */
    private Integer SELECTED_GAME_MAX_NUMBER = 33;
    // Class variables ----------------------------------------------------------------------------

    // Data ---------------------------------------------------------------------------------------
    private InterstitialAd mInterstitialAd;
    private TextView num1;
    private TextView num2;
    private TextView num3;
    private TextView num4;
    private TextView num5;
    private TextView num6;
    private TextView num7;
    private RadioButton random;
    private RadioButton compare;
    private RadioButton predict;
    private RadioButton extraRentaRadioButton;
    private RadioButton sportkaRadioButton;
    private Button generateBtn;
    private TextView generatorMethodHelpText;
    private TextView generatedNumberWins;
    private CardView generatedNumberWinsLayout;
    private GestureDetector gestureDetector;
    // Data ---------------------------------------------------------------------------------------

    // Framework functions ------------------------------------------------------------------------
    public Generator() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view lookup below must finish before initControls and setSelectedGameParameters,
        // because both of them use these fields.
        View rootView = inflater.inflate(R.layout.fragment_generator, container, false);
        // Init form data
        num1 = rootView.findViewById(R.id.number1);
        num2 = rootView.findViewById(R.id.number2);
        num3 = rootView.findViewById(R.id.number3);
        num4 = rootView.findViewById(R.id.number4);
        num5 = rootView.findViewById(R.id.number5);
        num6 = rootView.findViewById(R.id.number6);
        num7 = rootView.findViewById(R.id.number7);
        random = rootView.findViewById(R.id.randomradiobutton);
        compare = rootView.findViewById(R.id.compareradiobutton);
        predict = rootView.findViewById(R.id.predictradiobutton);
        extraRentaRadioButton = rootView.findViewById(R.id.extraRentaRadioButton);
        sportkaRadioButton = rootView.findViewById(R.id.sportkaRadioButton);
        generateBtn = rootView.findViewById(R.id.generateBtn);
        generatorMethodHelpText = rootView.findViewById(R.id.generatorMethodHelpText);
        generatedNumberWins = rootView.findViewById(R.id.generatedNumberWins);
        generatedNumberWinsLayout = rootView.findViewById(R.id.generatedNumberWinsLayout);
        generatedNumberWinsLayout.setVisibility(View.GONE);
        // The cast assumes the host activity is MainActivity. Ads are only preloaded while the
        // user has not removed them.
        if (getContext() != null && getActivity() != null) {
            if (!((MainActivity) getActivity()).isAdsRemoved()) {
                requestNewInterstitial();
            }
        }
        initControls();
        // Applies the Extra Renta defaults. This also loads the predict history and shows the
        // initial zeros.
        setSelectedGameParameters(Constants.SELECTED_GAME.EXTRA_RENTA);
        return rootView;
    }

    private void initControls() {
        // Every touch on the generate button is also passed to this detector, and its result is
        // what the touch listener returns.
        gestureDetector = new GestureDetector(getContext(), new SingleTapDetector());
        generateBtn.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            // On press the button shrinks to 90% on both axes at the same time and shows its
            // pressed state.
            if (action == MotionEvent.ACTION_DOWN) {
                ObjectAnimator scaleDown_X = ObjectAnimator.ofFloat(generateBtn, "scaleX", 0.9f);
                ObjectAnimator scaleDown_Y = ObjectAnimator.ofFloat(generateBtn, "scaleY", 0.9f);
                scaleDown_X.setDuration(buttonAnimationMillis);
                scaleDown_Y.setDuration(buttonAnimationMillis);
                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.play(scaleDown_X).with(scaleDown_Y);
                scaleDown.start();
                generateBtn.setPressed(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // On release or cancel it scales back to full size. Only a real release
                // (ACTION_UP) then starts generation.
                ObjectAnimator scaleDown_X = ObjectAnimator.ofFloat(generateBtn, "scaleX", 1.0f);
                ObjectAnimator scaleDown_Y = ObjectAnimator.ofFloat(generateBtn, "scaleY", 1.0f);
                scaleDown_X.setDuration(buttonAnimationMillis);
                scaleDown_Y.setDuration(buttonAnimationMillis);
                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.play(scaleDown_X).with(scaleDown_Y);
                scaleDown.start();
                generateBtn.setPressed(false);
                // A cancelled touch only scales the button back.
                if (action == MotionEvent.ACTION_UP) {
                    generateNumbersClick();
                }
            }
            return gestureDetector.onTouchEvent(event);
        });

        // Each method listener unchecks the other two, so one method stays selected and its help
        // text is shown.
        random.setOnClickListener(view -> {
            compare.setChecked(false);
            predict.setChecked(false);
            generatorMethodHelpText.setText(R.string.random_method_description);
        });

        compare.setOnClickListener(view -> {
            random.setChecked(false);
            predict.setChecked(false);
            generatorMethodHelpText.setText(R.string.compate_method_description);
        });

        predict.setOnClickListener(view -> {
            random.setChecked(false);
            compare.setChecked(false);
            generatorMethodHelpText.setText(R.string.predict_method_description);
        });

        // The game buttons likewise uncheck each other, then switch the game parameters and reload
        // the history.
        extraRentaRadioButton.setOnClickListener(view -> {
            sportkaRadioButton.setChecked(false);
            setSelectedGameParameters(Constants.SELECTED_GAME.EXTRA_RENTA);
        });

        sportkaRadioButton.setOnClickListener(view -> {
            extraRentaRadioButton.setChecked(false);
            setSelectedGameParameters(Constants.SELECTED_GAME.SPORTKA);
        });
    }

    /**
     * The ID is set before generateNumbersPredictInit because that query filters by
     * SELECTED_GAME_ID. The seventh view is hidden for Sportka, which has only six numbers.
     */
    private void setSelectedGameParameters(Constants.SELECTED_GAME selectedGame) {
        switch (selectedGame) {
            case EXTRA_RENTA:
                SELECTED_GAME_ID = Constants.EXTRA_RENTA_GAME_ID;
                SELECTED_GAME_MAX_NUMBER = 33;
                num7.setVisibility(View.VISIBLE);
                generateNumbersPredictInit();
                break;
            case SPORTKA:
                SELECTED_GAME_ID = Constants.SPORTKA_GAME_ID;
                SELECTED_GAME_MAX_NUMBER = 49;
                num7.setVisibility(View.GONE);
                generateNumbersPredictInit();
                break;
        }
        // Runs for either game after its parameters are set, so the display is cleared to zeros
        // for the new game.
        resetNumbers();
    }

    /**
     * Ten zeros make sure that every index up to 6 exists for setNumbersAfterAnimation, so the
     * flip shows "0" in each view before any draw.
     */
    private void resetNumbers() {
        randomNumbers.clear();
        for (int i = 0; i < 10; i++) {
            randomNumbers.add(0);
        }
        setNumbers();
    }
    // Framework functions ------------------------------------------------------------------------

    // Base functions
    private void generateNumbersClick() {
        // The ad is handled before the numbers are generated.
        if (getActivity() != null) {
            if (!((MainActivity) getActivity()).isAdsRemoved()) {
                try {
                    AdUtils.ShowInterstitialAd(mInterstitialAd, getActivity());
                    // A shown interstitial is used up, so the next one is loaded.
                    if (mInterstitialAd != null) {
                        requestNewInterstitial();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // These are separate ifs, not else-ifs, so every checked method runs in the order random,
        // compare, predict, and the last one leaves its numbers in randomNumbers.
        if (random.isChecked()) {
            generateRandomNumbers();
            Log.i(TAG, "Running random method");
        }
        if (compare.isChecked()) {
            generateCompareNumbers();
            Log.i(TAG, "Running compare method");
        }
        if (predict.isChecked()) {
            generateNumbersPredict();
            Log.i(TAG, "Running predict method");
        }
    }

    // Generate random numbers
    private void generateRandomNumbers() {
        // Set to false when a retry has already displayed its own numbers, so this call does not
        // display the rejected draw again.
        boolean draw = true;

        // Seven numbers for Extra Renta, six for Sportka.
        randomNumbers.clear();
        // Add numbers 1 ....
        randomNumbers.add(rand.nextInt(SELECTED_GAME_MAX_NUMBER) + 1);
        // Six draws are common to both games. The seventh is added only for Extra Renta.
        randomNumbers.add(rand.nextInt(SELECTED_GAME_MAX_NUMBER) + 1);
        randomNumbers.add(rand.nextInt(SELECTED_GAME_MAX_NUMBER) + 1);
        randomNumbers.add(rand.nextInt(SELECTED_GAME_MAX_NUMBER) + 1);
        randomNumbers.add(rand.nextInt(SELECTED_GAME_MAX_NUMBER) + 1);
        randomNumbers.add(rand.nextInt(SELECTED_GAME_MAX_NUMBER) + 1);
        if (SELECTED_GAME_ID.equals(Constants.EXTRA_RENTA_GAME_ID)) {
            randomNumbers.add(rand.nextInt(SELECTED_GAME_MAX_NUMBER) + 1);
        }
        // Add numbers ..... 7

        // Sort all numbers in random array list
        Collections.sort(randomNumbers);

        // Check is draw valid
        int[] numbers = randomNumbers.stream().mapToInt(Integer::intValue).toArray();
        // Once sorted, any equal values sit next to each other. For example, [3, 3, 8, ...] fails
        // at i = 1.
        Arrays.sort(numbers);
        for (int i = 1; i < numbers.length; i++) {
            if (numbers[i] == numbers[i - 1]) {
                // Draws the whole set again until all values are distinct.
                generateRandomNumbers(); // If invalid start generating again
                draw = false;
            }
        }
        if (draw)
            setNumbers();
        checkGeneratedNumberWinHistory();
    }

    // Generate compared numbers
    private void generateCompareNumbers() {
        // Each position is drawn from its own range. The ranges do not overlap and rise from one
        // position to the next, so the numbers are always distinct and already sorted.
        randomNumbers.clear();
        switch (SELECTED_GAME_ID) {
            // Extra Renta ranges: 1..4, 6..10, 12..15, 17..20, 22..25, 27..28 and 30..32. For
            // example, nextInt(5) + 6 gives 6..10.
            case Constants.EXTRA_RENTA_GAME_ID: {
                int number1 = rand.nextInt(4) + 1;
                int number2 = rand.nextInt(5) + 6;
                int number3 = rand.nextInt(4) + 12;
                int number4 = rand.nextInt(4) + 17;
                int number5 = rand.nextInt(4) + 22;
                int number6 = rand.nextInt(2) + 27;
                int number7 = rand.nextInt(3) + 30;
                randomNumbers.add(number1);
                randomNumbers.add(number2);
                randomNumbers.add(number3);
                randomNumbers.add(number4);
                randomNumbers.add(number5);
                randomNumbers.add(number6);
                randomNumbers.add(number7);
                break;
            }
            // Sportka ranges: 1..6, 8..13, 15..27, 29..34, 36..41 and 43..48. For example,
            // nextInt(13) + 15 gives 15..27.
            case Constants.SPORTKA_GAME_ID: {
                int number1 = rand.nextInt(6) + 1;
                int number2 = rand.nextInt(6) + 8;
                int number3 = rand.nextInt(13) + 15;
                int number4 = rand.nextInt(6) + 29;
                int number5 = rand.nextInt(6) + 36;
                int number6 = rand.nextInt(6) + 43;
                randomNumbers.add(number1);
                randomNumbers.add(number2);
                randomNumbers.add(number3);
                randomNumbers.add(number4);
                randomNumbers.add(number5);
                randomNumbers.add(number6);
                break;
            }
        }
        setNumbers();
        checkGeneratedNumberWinHistory();
    }

    // Initialize load results
    void generateNumbersPredictInit() {
        if (getActivity() != null) {
            // Loads up to 30 past results for the current game. It is skipped when there is no
            // activity, which leaves the previous list in place.
            resultArrayList = ((MainActivity) getActivity()).databaseHelper.getResults(30, SELECTED_GAME_ID);
        }
    }

    // Predict method using data from db
    private void generateNumbersPredict() {
        // An empty history leads to the error dialog below instead of a draw.
        if (resultArrayList.size() > 0) {
            int number1, number2, number3, number4, number5, number6, number7;
            boolean draw = true;
            int[] numbers = new int[7];

            // Generate numbers
            int r1 = rand.nextInt(resultArrayList.size()); // Random number
            // Each position has its own random past draw. For example, number3 is the third number
            // of result r3, so the same result can supply more than one position.
            int r2 = rand.nextInt(resultArrayList.size()); // Random number
            int r3 = rand.nextInt(resultArrayList.size()); // Random number
            int r4 = rand.nextInt(resultArrayList.size()); // Random number
            int r5 = rand.nextInt(resultArrayList.size()); // Random number
            int r6 = rand.nextInt(resultArrayList.size()); // Random number
            int r7 = rand.nextInt(resultArrayList.size()); // Random number
            number1 = resultArrayList.get(r1).getResultNumber1();
            number2 = resultArrayList.get(r2).getResultNumber2();
            number3 = resultArrayList.get(r3).getResultNumber3();
            number4 = resultArrayList.get(r4).getResultNumber4();
            number5 = resultArrayList.get(r5).getResultNumber5();
            number6 = resultArrayList.get(r6).getResultNumber6();
            number7 = resultArrayList.get(r7).getResultNumber7();
            // -------------------------------------------------------------

            // Check is draw valid
            numbers[0] = number1;
            numbers[1] = number2;
            numbers[2] = number3;
            numbers[3] = number4;
            numbers[4] = number5;
            numbers[5] = number6;
            numbers[6] = number7;
            // Seven values are checked here for both games, including number7.
            Arrays.sort(numbers);
            for (int i = 1; i < 7; i++) {
                if (numbers[i] == numbers[i - 1]) {
                    // Retries with new random past draws until the seven values are distinct.
                    generateNumbersPredict(); // If invalid start generating again
                    draw = false;
                }
            }
            // -------------------------------------------------------------

            Log.i(TAG, String.valueOf(number1));

            if (draw) {
                // The number list is rebuilt only for the valid draw. number7 is added only for
                // Extra Renta, and the list is sorted before display.
                randomNumbers.clear();
                randomNumbers.add(number1);
                randomNumbers.add(number2);
                randomNumbers.add(number3);
                randomNumbers.add(number4);
                randomNumbers.add(number5);
                randomNumbers.add(number6);
                if (SELECTED_GAME_ID.equals(Constants.EXTRA_RENTA_GAME_ID)) {
                    randomNumbers.add(number7);
                }
                Collections.sort(randomNumbers);
                setNumbers();
            }
            checkGeneratedNumberWinHistory();
        } else {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).genericErrorDialog("Error", "Could not load results for predict method function");
            }
        }
    }

    // Set animation numbers
    public void setNumbers() {
        // Number 1
        flip(num1, num1, FLIP_DURATION, 0);
        // Number 2
        flip(num2, num2, FLIP_DURATION + 50, 1);
        // Number 3
        flip(num3, num3, FLIP_DURATION + 100, 2);
        // Number 4
        flip(num4, num4, FLIP_DURATION + 150, 3);
        // Number 5
        flip(num5, num5, FLIP_DURATION + 200, 4);
        // Number 6
        flip(num6, num6, FLIP_DURATION + 250, 5);
        // Number 7
        if (SELECTED_GAME_ID.equals(Constants.EXTRA_RENTA_GAME_ID)) {
            // num7 is hidden for Sportka, and randomNumbers may have no seventh entry then, so it
            // is not flipped.
            flip(num7, num7, FLIP_DURATION + 300, 6);
        }
    }

    // Animation sequence
    public void flip(final View front, final View back, int duration, final int numberPosition) {
        // The same view is passed as front and back. It turns edge-on (90°) in half the duration,
        // then snaps to -90° and turns back to 0°. For example, a 400 ms flip gives two 200 ms
        // halves.
        front.animate().rotationY(90).setDuration(duration / 2).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                front.setVisibility(View.GONE);
                back.setRotationY(-90);
                back.setVisibility(View.VISIBLE);
                back.animate().rotationY(0).setDuration(duration / 2).setListener(null);
                // The text changes while the view is edge-on, so the new number appears during the
                // second half of the turn.
                setNumbersAfterAnimation(numberPosition);
            }
        });
    }

    // Set the number text once its flip animation ends
    public void setNumbersAfterAnimation(int numberPosition) {
        // Uses the index passed by flip, which is 0 to 6, to choose which view and list entry to
        // show. The list must already hold that index.
        if (numberPosition == 0) {
            num1.setText(format.format(randomNumbers.get(0)));
        }
        if (numberPosition == 1) {
            num2.setText(format.format(randomNumbers.get(1)));
        }
        if (numberPosition == 2) {
            num3.setText(format.format(randomNumbers.get(2)));
        }
        if (numberPosition == 3) {
            num4.setText(format.format(randomNumbers.get(3)));
        }
        if (numberPosition == 4) {
            num5.setText(format.format(randomNumbers.get(4)));
        }
        if (numberPosition == 5) {
            num6.setText(format.format(randomNumbers.get(5)));
        }
        if (SELECTED_GAME_ID.equals(Constants.EXTRA_RENTA_GAME_ID)) {
            if (numberPosition == 6) {
                num7.setText(format.format(randomNumbers.get(6)));
            }
        }
    }

    /**
     * Check generated number win history in databaseHelper
     */
    private void checkGeneratedNumberWinHistory() {
        // requireActivity throws when the fragment is detached. The query receives the current
        // randomNumbers, so it must run after a draw fills the list.
        ArrayList<NumberResult> closestResultsForNumbers = ((MainActivity) requireActivity()).databaseHelper
                .getClosestResultsForNumbers(SELECTED_GAME_ID, randomNumbers);
        if (closestResultsForNumbers.size() > 0) {
            generatedNumberWinsLayout.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            // Builds a message from the "won" header between stars, one bullet line per matching
            // past result, and a closing line. With no matches the card is hidden again.
            stringBuilder.append("\u2605").append(getString(R.string.these_numbers_have_won)).append("\u2605");
            stringBuilder.append("\n");
            for (int i = 0; i < closestResultsForNumbers.size(); i++) {
                stringBuilder.append("\u2022 ").append(closestResultsForNumbers.get(i).getResultFullString()).append("\n");
            }
            stringBuilder.append(getString(R.string.in_the_past));
            generatedNumberWins.setText(stringBuilder.toString());
        } else {
            generatedNumberWinsLayout.setVisibility(View.GONE);
        }
    }

    private void requestNewInterstitial() {
        // Loads asynchronously. Until onAdLoaded runs, mInterstitialAd keeps its previous value,
        // which is null before the first load.
        InterstitialAd.load(requireActivity(), Constants.ADS_INTERSTITIAL_UNIT_ID, AdUtils.GetAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the reference makes generateNumbersClick skip the reload after
                        // showing.
                        mInterstitialAd = null;
                    }
                });
    }

}
