/*
 * Lets the user enter seven numbers and checks the first five against past draws of the game
 * identified by Constants.EXTRA_RENTA_GAME_ID. onCreateView binds the views, restores the last
 * checked numbers from the default shared preferences and wires the buttons, so it must run before
 * checkNumbersWinHistory, which uses the fields it assigns. A successful check queries
 * MainActivity's databaseHelper, shows either the win list or the no-wins card, and then writes
 * the seven numbers back under the same keys onCreateView reads.
 */
package com.valrotia.czechlotterygenerator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class WinCheckFragment extends Fragment {

	private static final String TAG = WinCheckFragment.class.getSimpleName();

	/**
	 * rln1 to rln5 hold the main numbers sent to the query; rln6 and rln7 are only parsed and
	 * saved.
	 */
	private EditText rln1, rln2, rln3, rln4, rln5, rln6, rln7;
	private CardView generatedNumberWinsLayout, noWinsLayout;
	private TextView generatedNumberWins;

	public WinCheckFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_win_check, container, false);

		// Input fields
		rln1 = view.findViewById(R.id.rln1);
		rln2 = view.findViewById(R.id.rln2);
		rln3 = view.findViewById(R.id.rln3);
		rln4 = view.findViewById(R.id.rln4);
		rln5 = view.findViewById(R.id.rln5);
		rln6 = view.findViewById(R.id.rln6);
		rln7 = view.findViewById(R.id.rln7);

		// Result views
		generatedNumberWins = view.findViewById(R.id.generatedNumberWins);
		generatedNumberWinsLayout = view.findViewById(R.id.generatedNumberWinsLayout);
		// Both result cards start hidden, so nothing is shown until the first check sets one of
		// them visible.
		generatedNumberWinsLayout.setVisibility(View.GONE);
		noWinsLayout = view.findViewById(R.id.noWinsLayout);
		noWinsLayout.setVisibility(View.GONE);

		// Buttons
		Button checkBtn = view.findViewById(R.id.checkBtn);
		Button clearBtn = view.findViewById(R.id.clearBtn);

		// Preferences
		final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());

		// Set ads click listener
		LinearLayout considerRemoveAdsLayout = view.findViewById(R.id.considerRemoveAdsLayout);
		considerRemoveAdsLayout.setVisibility(View.GONE);
		// The hint is shown when the stored flag is false or absent, and its click casts the host
		// activity to MainActivity to open the dialog.
		if (!sharedPref.getBoolean("SP_BILLING_KEY_ADS_REMOVED", false)) {
			considerRemoveAdsLayout.setVisibility(View.VISIBLE);
			considerRemoveAdsLayout.setOnClickListener(v -> {
				if (getActivity() != null) {
					((MainActivity) getActivity()).removeAdsDialog();
				}
			});
		}

		// Load stored given numbers
		rln1.setText(sharedPref.getString("SP_WIN_CHECK_NUM_1", ""));
		rln2.setText(sharedPref.getString("SP_WIN_CHECK_NUM_2", ""));
		rln3.setText(sharedPref.getString("SP_WIN_CHECK_NUM_3", ""));
		rln4.setText(sharedPref.getString("SP_WIN_CHECK_NUM_4", ""));
		rln5.setText(sharedPref.getString("SP_WIN_CHECK_NUM_5", ""));
		rln6.setText(sharedPref.getString("SP_WIN_CHECK_NUM_6", ""));
		rln7.setText(sharedPref.getString("SP_WIN_CHECK_NUM_7", ""));

		// Check button
		checkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkNumbersWinHistory();
			}
		});

		// Clear button click listener
		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the fields are emptied; the stored preferences keep the last checked
				// numbers, so they come back the next time the view is created.
				rln1.setText("");
				rln2.setText("");
				rln3.setText("");
				rln4.setText("");
				rln5.setText("");
				rln6.setText("");
				rln7.setText("");
			}
		});

		// Return the view
		return view;
	}

	/**
	 * Parses all seven fields before querying, so an empty or non-numeric field throws
	 * NumberFormatException and jumps to the catch block before anything is displayed or saved.
	 * For example, "12" parses to 12, while "" fails.
	 */
	private void checkNumbersWinHistory() {
		try {
			// Initialize number containers
			ArrayList<Integer> normalNumbers = new ArrayList<>();
			ArrayList<Integer> superSportkaNumbers = new ArrayList<>();

			// Get given numbers
			normalNumbers.add(Integer.parseInt(rln1.getText().toString()));
			normalNumbers.add(Integer.parseInt(rln2.getText().toString()));
			normalNumbers.add(Integer.parseInt(rln3.getText().toString()));
			normalNumbers.add(Integer.parseInt(rln4.getText().toString()));
			normalNumbers.add(Integer.parseInt(rln5.getText().toString()));
			// These two are parsed, so bad input here also fails the check, but they are not
			// passed to getClosestResultsForNumbers.
			superSportkaNumbers.add(Integer.parseInt(rln6.getText().toString()));
			superSportkaNumbers.add(Integer.parseInt(rln7.getText().toString()));

			// Get numbers wins
			ArrayList<NumberResult> numbersWins = ((MainActivity) requireActivity()).databaseHelper.getClosestResultsForNumbers(Constants.EXTRA_RENTA_GAME_ID, normalNumbers);

			// Show results
			if (numbersWins.size() > 0) {
				// Each returned result becomes one bullet line between the header and the closing
				// text. For example, two results give a header, two bullets and the closing line.
				generatedNumberWinsLayout.setVisibility(View.VISIBLE);

				// Results text builder
				StringBuilder sb = new StringBuilder();
				sb.append("★").append(getString(R.string.these_numbers_have_won)).append("★").append("\n");
				for (int i = 0; i < numbersWins.size(); i++) {
					sb.append("• ").append(numbersWins.get(i).getResultFullString()).append("\n");
				}
				sb.append(getString(R.string.in_the_past));
				generatedNumberWins.setText(sb.toString());
				noWinsLayout.setVisibility(View.GONE);
			} else {
				// An empty list means no past draw was returned for these numbers, so only the
				// no-wins card is shown.
				generatedNumberWinsLayout.setVisibility(View.GONE);
				noWinsLayout.setVisibility(View.VISIBLE);
			}

			// Save given numbers
			saveGivenNumbers(
				normalNumbers.get(0),
				normalNumbers.get(1),
				normalNumbers.get(2),
				normalNumbers.get(3),
				normalNumbers.get(4),
				superSportkaNumbers.get(0),
				superSportkaNumbers.get(1));

			// If error
		} catch (Exception e) {
			// The error text reuses the results card, appending the exception's description.
			// saveGivenNumbers is not reached, so the stored numbers stay as they were.
			String errorStr = getString(R.string.check_your_input) + e.toString();
			generatedNumberWins.setText(errorStr);
			generatedNumberWinsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stores each number as its decimal string under the keys onCreateView reads back into the
	 * fields, so a saved check reappears as the same text. apply() commits the edits without
	 * blocking the caller.
	 */
	private void saveGivenNumbers(
		int rln1, int rln2, int rln3,
		int rln4, int rln5, int rln6, int rln7) {
		// Save given numbers
		final SharedPreferences.Editor sharedPref
			= PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
		sharedPref.putString("SP_WIN_CHECK_NUM_1", String.valueOf(rln1));
		sharedPref.putString("SP_WIN_CHECK_NUM_2", String.valueOf(rln2));
		sharedPref.putString("SP_WIN_CHECK_NUM_3", String.valueOf(rln3));
		sharedPref.putString("SP_WIN_CHECK_NUM_4", String.valueOf(rln4));
		sharedPref.putString("SP_WIN_CHECK_NUM_5", String.valueOf(rln5));
		sharedPref.putString("SP_WIN_CHECK_NUM_6", String.valueOf(rln6));
		sharedPref.putString("SP_WIN_CHECK_NUM_7", String.valueOf(rln7));
		sharedPref.apply();
	}
}
