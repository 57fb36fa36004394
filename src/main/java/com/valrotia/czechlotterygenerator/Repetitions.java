/*
 * Shows how often each drawn number came up in recent draws of the chosen game, as a horizontal
 * bar chart. getResults reads the saved week count, pulls that many results from the activity's
 * databaseHelper, and flattens their numbers into one list. calculations counts each number and
 * hands a sorted unique list plus a count map to orderingProcess. That method orders the bars by
 * number or by count, depending on a saved switch, and setChart draws them. SELECTED_GAME_ID and
 * the two preference keys are shared between the listeners and these steps, so changing any of
 * them is followed by a fresh getResults call.
 */
package com.valrotia.czechlotterygenerator;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Repetitions extends Fragment {

	private static final String TAG = "Repetitions";

	/**
	 * Updated on each getResults call with the number of weeks stored for the selected game.
	 */
	private TextView availableWeeksCountTV;
	private SharedPreferences sharedPreferences;
	private HorizontalBarChart mainNumbersChartView;

	/**
	 * RGB parts of the bar color; the main set is plain white, while the additional set uses (213,
	 * 153, 88).
	 */
	int mainRed = 255, mainGreen = 255, mainBlue = 255;
	int additionalRed = 213, additionalGreen = 153, additionalBlue = 88;
	/**
	 * Decides which game's results are read and whether a seventh number is collected; it starts
	 * as Extra Renta, matching the initial setSelectedGameParameters call.
	 */
	private Integer SELECTED_GAME_ID = Constants.EXTRA_RENTA_GAME_ID;

	private RadioButton extraRentaRadioButton;
	private RadioButton sportkaRadioButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_repetitions, container, false);


		// Select game radio
		extraRentaRadioButton = rootView.findViewById(R.id.extraRentaRadioButton);
		sportkaRadioButton = rootView.findViewById(R.id.sportkaRadioButton);

		mainNumbersChartView = rootView.findViewById(R.id.mainNumbersChartView);
		SwitchCompat sortRepetitionsSwitch = rootView.findViewById(R.id.sortRepetitionsSwitch);
		EditText weeksCountInput = rootView.findViewById(R.id.weeksCountInput);
		Button setWeeksCountBtn = rootView.findViewById(R.id.setWeeksCountBtn);
		availableWeeksCountTV = rootView.findViewById(R.id.availableWeeksCountTV);

		// Load and restore settings
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Both settings are read with the same defaults used later in getResults, so the inputs
		// agree with what the chart shows before anything is saved.
		sortRepetitionsSwitch.setChecked(sharedPreferences.getBoolean("SP_REPETITIONS_ORDER_BY_REPETITIONS", false));
		weeksCountInput.setText(String.valueOf(sharedPreferences.getInt("SP_REPETITIONS_WEEKS_COUNT", 20)));

		// Saving switch
		sortRepetitionsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// The new order is saved before getResults runs, because orderingProcess reads this
			// preference rather than the switch state.
			SharedPreferences.Editor spEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
			spEditor.putBoolean("SP_REPETITIONS_ORDER_BY_REPETITIONS", isChecked);
			spEditor.apply();
			getResults();
		});

		// Set weeks count and save it
		setWeeksCountBtn.setOnClickListener(v -> {
			try {
				// Input that is not an integer throws NumberFormatException and lands in the catch
				// below; any int that parses, including zero or a negative value, is saved as is.
				Integer weeksCount = Integer.parseInt(weeksCountInput.getText().toString());

				// Save amount of weeks for repetitions
				SharedPreferences.Editor spEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
				spEditor.putInt("SP_REPETITIONS_WEEKS_COUNT", weeksCount);
				spEditor.apply();

				Toast.makeText(getActivity(), "Weeks count saved", Toast.LENGTH_SHORT).show();

				// Fetch results data
				getResults();

			} catch (NumberFormatException nfe) {
				// getActivity can be null when the fragment is detached, so the dialog is only
				// shown while it is attached.
				if (getActivity() != null) {
					((MainActivity) getActivity()).genericErrorDialog("Error", "You have a problem with your input value. " + nfe);
				}
			}
		});

		// Offer ad removal unless it was already purchased, otherwise hide the prompt
		LinearLayout considerRemoveAdsLayout = rootView.findViewById(R.id.considerRemoveAdsLayout);
		// If the purchase flag is set, the prompt is hidden and given no click handler.
		if (!sharedPreferences.getBoolean("SP_BILLING_KEY_ADS_REMOVED", false)) {
			considerRemoveAdsLayout.setOnClickListener(view -> {
				if (getActivity() != null) {
					((MainActivity) getActivity()).removeAdsDialog();
				}
			});
		} else {
			considerRemoveAdsLayout.setVisibility(View.GONE);
		}

		// Radio buttons for selected game
		extraRentaRadioButton.setOnClickListener(view -> {
			// Each click clears the other button, so only one game shows as chosen, then reloads
			// the chart for the new game.
			sportkaRadioButton.setChecked(false);
			setSelectedGameParameters(Constants.SELECTED_GAME.EXTRA_RENTA);
		});

		sportkaRadioButton.setOnClickListener(view -> {
			extraRentaRadioButton.setChecked(false);
			setSelectedGameParameters(Constants.SELECTED_GAME.SPORTKA);
		});

		// Init selected game (Extra Renta)
		setSelectedGameParameters(Constants.SELECTED_GAME.EXTRA_RENTA);

		return rootView;
	}

	/**
	 * Sets the game ID first, then reloads; any other enum value leaves the ID and the chart
	 * unchanged.
	 */
	private void setSelectedGameParameters(Constants.SELECTED_GAME selectedGame) {
		switch (selectedGame) {
			case EXTRA_RENTA:
				SELECTED_GAME_ID = Constants.EXTRA_RENTA_GAME_ID;
				// Fetch results data
				getResults();
				break;
			case SPORTKA:
				SELECTED_GAME_ID = Constants.SPORTKA_GAME_ID;
				// Fetch results data
				getResults();
				break;
			default:
				// Nothing..
		}
	}

	/**
	 * Get results from DB
	 */
	void getResults() {
		// Both the database helper and getString need an attached activity, so nothing happens
		// while detached.
		if (getActivity() != null) {
			// Set how many weeks available
			String weeksAvailableText = getString(R.string.repetitions_available_text) + " " + ((MainActivity) getActivity()).databaseHelper.getAvailableWeeksCount(SELECTED_GAME_ID) + " " + getString(R.string.repetitions_weeks_text);
			availableWeeksCountTV.setText(weeksAvailableText);
			// The saved week count limits how many results are read; it falls back to 20, the same
			// default shown in the input.
			ArrayList<Result> listOfResults = ((MainActivity) getActivity()).databaseHelper.getResults(sharedPreferences.getInt("SP_REPETITIONS_WEEKS_COUNT", 20), SELECTED_GAME_ID);
			ArrayList<Integer> finalResultNumbers = new ArrayList<>();
			// Collect all drawn numbers of the fetched results
			for (int i = 0; i < listOfResults.size(); i++) {
				finalResultNumbers.add(listOfResults.get(i).getResultNumber1());
				finalResultNumbers.add(listOfResults.get(i).getResultNumber2());
				finalResultNumbers.add(listOfResults.get(i).getResultNumber3());
				finalResultNumbers.add(listOfResults.get(i).getResultNumber4());
				finalResultNumbers.add(listOfResults.get(i).getResultNumber5());
				finalResultNumbers.add(listOfResults.get(i).getResultNumber6());
				// Extra Renta results add a seventh number, while Sportka uses six per draw, so a
				// Sportka draw adds 6 entries to the list.
				if (SELECTED_GAME_ID.equals(Constants.EXTRA_RENTA_GAME_ID)) {
					finalResultNumbers.add(listOfResults.get(i).getResultNumber7());
				}
			}
			// With no results the chart is emptied, so no other game's bars stay shown.
			if (finalResultNumbers.size() > 0) {
				// Calculate repetitions
				calculations(finalResultNumbers);
			} else {
				chartSetData(new ArrayList<>());
			}
		}
	}

	/* ---------- ---------------------------------- ---------- */
	/* ----------------- Repetitions Calculations ----------------- */
	/* ---------- ----------------------------------- ---------- */

	/**
	 * Repetitions calculations
	 */
	private void calculations(ArrayList<Integer> listToCheck) {
		// Maps each distinct drawn number to how many times it occurs; it is handed on to
		// orderingProcess.
		HashMap<Integer, Integer> totalHashMap = new HashMap<>();

		// Count how many times each number occurs
		Map<Integer, Integer> map = new HashMap<>();
		// Counts occurrences, starting a number at 0 the first time it is seen. For example, [5,
		// 12, 5] gives {5=2, 12=1}.
		for (Integer i : listToCheck) {
			Integer c = map.get(i);
			if (c == null)
				c = 0;
			c++;
			map.put(i, c);
		}

		int highestCount = -1;
		int mostOccuredCount = -1;

		for (Map.Entry<Integer, Integer> pair : map.entrySet()) {
			// Get most occured value
			if (pair.getValue() > mostOccuredCount) {
				mostOccuredCount = pair.getValue();
			}
		} // .for

		// Remove duplicate numbers and sort them
		Set<Integer> uniqueValues = new HashSet<>(listToCheck);
		// The caller's list is replaced in place with its distinct values in ascending order, so
		// [5, 12, 5] becomes [5, 12].
		listToCheck.clear();
		listToCheck.addAll(uniqueValues);
		Collections.sort(listToCheck);

		// Get numbers and their repetition counts
		for (int i = 0; i < map.size(); i++) {
			// map has one key per distinct number, so map.size() equals the length of the
			// deduplicated list and every index is in range.
			totalHashMap.put(listToCheck.get(i), map.get(listToCheck.get(i)));
		} // .for

		map = new HashMap<>();

		for (Map.Entry<Integer, Integer> pair : map.entrySet()) {
			if (pair.getValue() > highestCount) {
				highestCount = pair.getValue();
			}
		} // .for
		// Passes the sorted unique numbers and their counts on for ordering and drawing.
		orderingProcess(listToCheck, totalHashMap);
	} // .calculations

	/* ---------- ----------------------------------- ---------- */
	/* ----------------- Ordering the numbers ----------------- */
	/* ---------- ----------------------------------- ---------- */

	private void orderingProcess(ArrayList<Integer> listToCheck, HashMap<Integer, Integer> totalHashMap) {

		// Filled with one entry per distinct number, in the order the bars are drawn.
		ArrayList<NumberRepetition> list = new ArrayList<>();

		/* ---------- Numbers used ---------- */
		if (sharedPreferences.getBoolean("SP_REPETITIONS_ORDER_BY_REPETITIONS", false)) {

			ArrayList<Integer> listNumbersUsed = new ArrayList<>();
			ArrayList<Integer> listTimesUsed = new ArrayList<>();
			ArrayList<ResultsComparator> resultsComparator = new ArrayList<>();

			// The numbers are first placed in descending order; with [5, 12] this gives [12, 5].
			ArrayList<Integer> processNumbersTmp = new ArrayList<>(listToCheck);
			Collections.sort(processNumbersTmp, Collections.reverseOrder());

			for (int i = 0; i < processNumbersTmp.size(); i++) {
				listNumbersUsed.add(processNumbersTmp.get(i));
				listTimesUsed.add(totalHashMap.get(processNumbersTmp.get(i)));
			}

			for (int i = 0; i < listNumbersUsed.size(); i++) {
				resultsComparator.add(new ResultsComparator(listNumbersUsed.get(i), listTimesUsed.get(i)));
			}

			// Sort the numbers by times
			Collections.sort(resultsComparator, Comparator.comparingInt(ResultsComparator::getTimes));

			// Collections.sort is stable, so numbers with equal counts keep their descending
			// order. With {5=2, 12=1} the order becomes 12 (1), then 5 (2), in ascending order of
			// count.
			for (ResultsComparator result : resultsComparator) {
				list.add(new NumberRepetition(result.getNumber(), result.getTimes()));
			}

			// Draws the chart
			chartSetData(list);
		} else {

			// Without the switch, bars follow descending number order and each carries its count
			// from totalHashMap.
			ArrayList<Integer> processNumbersTmp = new ArrayList<>(listToCheck);
			Collections.sort(processNumbersTmp, Collections.reverseOrder());

			for (int i = 0; i < processNumbersTmp.size(); i++) {
				list.add(new NumberRepetition(processNumbersTmp.get(i), totalHashMap.get(processNumbersTmp.get(i))));
			}

			// Draws the chart
			chartSetData(list);
		}
	} // .orderingProcess

	/* ---------- ----------------------------------- ---------- */
	/* --------------------- Charting --------------------- */
	/* ---------- ----------------------------------- ---------- */

	private void chartSetData(ArrayList<NumberRepetition> list) {
		// Always passes true, so the set gets the main-numbers label and the white main color.
		setChart(mainNumbersChartView, list, true);
	} // .chartSetData

	private void setChart(HorizontalBarChart chart, ArrayList<NumberRepetition> list, Boolean isMain) {

		chart.setDrawBarShadow(false);
		chart.setDrawValueAboveBar(true);
		chart.setDescription("");
		// With more than 60 values on screen, the chart stops drawing the value labels.
		chart.setMaxVisibleValueCount(60);
		chart.setPinchZoom(true);
		chart.setDrawGridBackground(false);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(true);
		xAxis.setGridLineWidth(0.3f);
		xAxis.setTextColor(Color.WHITE);

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setDrawAxisLine(true);
		leftAxis.setDrawGridLines(true);
		leftAxis.setGridLineWidth(0.3f);
		// Both value axes start at zero, so bar lengths stay proportional to the counts.
		leftAxis.setAxisMinValue(0f);
		leftAxis.setTextColor(Color.WHITE);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawAxisLine(true);
		rightAxis.setDrawGridLines(false);
		rightAxis.setAxisMinValue(0f);
		rightAxis.setTextColor(Color.WHITE);

		// add a nice and smooth animation
		chart.animateY(2500);

		Legend legend = chart.getLegend();
		legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		legend.setFormSize(8f);
		legend.setXEntrySpace(4f);
		legend.setTextColor(Color.WHITE);

		ArrayList<String> xVals = new ArrayList<>();
		ArrayList<BarEntry> yVals = new ArrayList<>();

		// Each list position becomes one bar: its label goes into xVals and its count into a
		// BarEntry with the same index i, and that shared index is what pairs a bar with its
		// number.
		for (int i = 0; i < list.size(); i++) {
			xVals.add(list.get(i).getNumberToString());
			yVals.add(new BarEntry(list.get(i).getRepetition(), i));
		}

		// The legend text for the single data set comes from string resources, chosen by isMain.
		BarDataSet set1 = new BarDataSet(yVals, isMain ? getString(R.string.repetitions_main_numbers) : getString(R.string.repetitions_additional_numbers));

		ArrayList<IBarDataSet> dataSets = new ArrayList<>();
		dataSets.add(set1);

		if (isMain) {
			set1.setColor(Color.rgb(mainRed, mainGreen, mainBlue));
		} else {
			set1.setColor(Color.rgb(additionalRed, additionalGreen, additionalBlue));
		}

		// The labels and data sets are combined by index, so xVals and yVals must stay the same
		// length and in the same order.
		BarData data = new BarData(xVals, dataSets);
		data.setValueTextSize(10f);

		data.setValueTextColor(Color.WHITE);

		// Replaces whatever the chart showed before, including the empty list passed when no
		// results were found.
		chart.setData(data);
	} // .setChart

} // .Repetitions
