/*
 * Shows the stored draws of one of two games, Extra Renta or Sportka, picked with two radio
 * buttons. onCreateView binds the views, shows a remove-ads prompt unless a shared-preferences
 * flag says ads were removed, wires the buttons and loads Extra Renta first. Each selection goes
 * through setSelectedGameParameters. It sets SELECTED_GAME_ID and the visibility of the seventh
 * number, then getViewData queries the database of the host activity, which must be MainActivity.
 */
package com.valrotia.czechlotterygenerator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class Results extends Fragment {

    private static final String TAG = "Results";
    private RadioButton extraRentaRadioButton, sportkaRadioButton;
    private TextView rln1, rln2, rln3, rln4, rln5, rln6, rln7, lastResultDateTV;
    private ListView resultsView;
    /**
     * Shared by setSelectedGameParameters and getViewData, and it must be set before getViewData
     * runs, because both the query and the seventh-number check read it.
     */
    private Integer SELECTED_GAME_ID = Constants.EXTRA_RENTA_GAME_ID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_results, container, false);

        // Game selection for extra renta and sportka
        extraRentaRadioButton = view.findViewById(R.id.extraRentaRadioButton);
        sportkaRadioButton = view.findViewById(R.id.sportkaRadioButton);
        // Numbers
        rln1 = view.findViewById(R.id.rln1);
        rln2 = view.findViewById(R.id.rln2);
        rln3 = view.findViewById(R.id.rln3);
        rln4 = view.findViewById(R.id.rln4);
        rln5 = view.findViewById(R.id.rln5);
        rln6 = view.findViewById(R.id.rln6);
        rln7 = view.findViewById(R.id.rln7);
        // Date
        lastResultDateTV = view.findViewById(R.id.lastResultDateTV);

        // Listview
        resultsView = view.findViewById(R.id.resultsView);

        // Shared prefs
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Consider removing ads layout
        LinearLayout considerRemoveAdsLayout = view.findViewById(R.id.considerRemoveAdsLayout);
        // Hidden first so that it stays hidden when the flag is true; a missing flag counts as
        // false and shows the prompt.
        considerRemoveAdsLayout.setVisibility(View.GONE);
        if (!sp.getBoolean("SP_BILLING_KEY_ADS_REMOVED", false)) {
            considerRemoveAdsLayout.setVisibility(View.VISIBLE);
            considerRemoveAdsLayout.setOnClickListener(v -> {
                // getActivity returns null once the fragment is detached, and the cast fails if
                // the host is not MainActivity.
                if (getActivity() != null) {
                    // Remove ads dialog
                    ((MainActivity) getActivity()).removeAdsDialog();
                }
            });
        }

        // Games on-click listeners
        extraRentaRadioButton.setOnClickListener(v -> {
            // Unchecks the other button by hand so that only one game shows as selected.
            sportkaRadioButton.setChecked(false);
            setSelectedGameParameters(Constants.SELECTED_GAME.EXTRA_RENTA);
        });
        sportkaRadioButton.setOnClickListener(v -> {
            extraRentaRadioButton.setChecked(false);
            setSelectedGameParameters(Constants.SELECTED_GAME.SPORTKA);
        });
        // Loads the default game while the view is created, matching the initial value of
        // SELECTED_GAME_ID.
        setSelectedGameParameters(Constants.SELECTED_GAME.EXTRA_RENTA);

        return view;
    }

    private void setSelectedGameParameters(Constants.SELECTED_GAME selectedGame) {
        switch (selectedGame) {
            case EXTRA_RENTA:
                SELECTED_GAME_ID = Constants.EXTRA_RENTA_GAME_ID;
                rln7.setVisibility(View.VISIBLE);
                getViewData();
                break;
            case SPORTKA:
                SELECTED_GAME_ID = Constants.SPORTKA_GAME_ID;
                rln7.setVisibility(View.GONE);
                getViewData();
                break;
        }
    }

    /**
     * Shows the latest result on top and the older ones in the list
     */
    private void getViewData() {
        if (getActivity() != null) {
            // Asks for 21 rows: index 0 fills the header views and up to 20 remain for the list.
            ArrayList<Result> resultsList = ((MainActivity) getActivity()).databaseHelper.getResults(21, SELECTED_GAME_ID);
            if (resultsList.size() > 0) {
                rln1.setText(resultsList.get(0).getResultNumber1ToString());
                rln2.setText(resultsList.get(0).getResultNumber2ToString());
                rln3.setText(resultsList.get(0).getResultNumber3ToString());
                rln4.setText(resultsList.get(0).getResultNumber4ToString());
                rln5.setText(resultsList.get(0).getResultNumber5ToString());
                rln6.setText(resultsList.get(0).getResultNumber6ToString());
                // For Sportka rln7 is left untouched, since setSelectedGameParameters has already
                // hidden it.
                if (SELECTED_GAME_ID.equals(Constants.EXTRA_RENTA_GAME_ID)) {
                    rln7.setText(resultsList.get(0).getResultNumber7ToString());
                }
                lastResultDateTV.setText(resultsList.get(0).getResultTime());
                // Removing the header row before building the adapter keeps it from appearing
                // twice, so with 21 rows the list gets 20.
                resultsList.remove(0);
                CustomResultsAdapter adapter = new CustomResultsAdapter(getActivity(), resultsList, SELECTED_GAME_ID);
                resultsView.setAdapter(adapter);
            } else {
                // No draws of this game are stored yet, so the previous game's draws are cleared.
                for (TextView textView : new TextView[]{rln1, rln2, rln3, rln4, rln5, rln6, rln7, lastResultDateTV}) {
                    textView.setText("");
                }
                // A null adapter empties the list view.
                resultsView.setAdapter(null);
            }
        }
    }

}
