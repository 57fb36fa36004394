/*
 * Binds past draws to rows of a ListView. getView reuses the row it is handed, or inflates a new
 * one, and then writes the draw's number texts and its date into it. The game id, fixed at
 * construction, decides for every row whether the seventh number field is shown.
 */
package com.valrotia.czechlotterygenerator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * One row per past draw: its numbers (the seventh only for Extra Renta) and its date.
 */
public class CustomResultsAdapter extends ArrayAdapter<Result> {

    /**
     * Compared with Constants.EXTRA_RENTA_GAME_ID on every bind; any other id, such as
     * SPORTKA_GAME_ID 8, hides the seventh field.
     */
    private final Integer gameId;

    public CustomResultsAdapter(Context context, ArrayList<Result> results, Integer gameId) {
        super(context, R.layout.results_adapter, results);
        this.gameId = gameId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView avoids a new inflation per row; a fresh row is inflated with
        // attachToRoot false, because the ListView adds it itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.results_adapter, parent, false);
        Result result = getItem(position);
        ((TextView) row.findViewById(R.id.n1)).setText(result.getResultNumber1ToString());
        ((TextView) row.findViewById(R.id.n2)).setText(result.getResultNumber2ToString());
        ((TextView) row.findViewById(R.id.n3)).setText(result.getResultNumber3ToString());
        ((TextView) row.findViewById(R.id.n4)).setText(result.getResultNumber4ToString());
        ((TextView) row.findViewById(R.id.n5)).setText(result.getResultNumber5ToString());
        ((TextView) row.findViewById(R.id.ln1)).setText(result.getResultNumber6ToString());
        TextView seventh = row.findViewById(R.id.ln2);
        seventh.setText(result.getResultNumber7ToString());
        // Set on every bind, fresh or recycled, so the layout default never decides it; GONE also
        // removes the field's space from the row.
        seventh.setVisibility(gameId.equals(Constants.EXTRA_RENTA_GAME_ID) ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.date_output)).setText(result.getResultTime());
        return row;
    }

}
