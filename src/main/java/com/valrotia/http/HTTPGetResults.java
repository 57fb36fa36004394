package com.valrotia.http;

import android.os.AsyncTask;

import com.valrotia.czechlotterygenerator.Constants;
import com.valrotia.czechlotterygenerator.Result;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches all results on a background thread, turns them into Result objects, and reports to the
 * listener on the main thread.
 */
public class HTTPGetResults extends AsyncTask<String, String, Response> {

	// Log tag
	private static final String TAG = HTTPGetResults.class.getSimpleName();
	private final HTTPGetResultsInterface listener;
	// Response body, read in the background
	private String body;

	// Construct and pass interface
	public HTTPGetResults(HTTPGetResultsInterface listener) {
		this.listener = listener;
	}

	@Override
	protected Response doInBackground(String... strings) {
		// Try create connection
		Response response = null;
		// On an IOException the response or body stays null, and onPostExecute reports a failure.
		try {
			OkHttpClient client = new OkHttpClient();

			Request request = new Request.Builder().url(System.getProperty("results.url", "https://lottery.example/czech-lotteries/results")).build();
			// execute() blocks, which is acceptable only because doInBackground runs off the main
			// thread.
			response = client.newCall(request).execute();
			// Read here too, off the main thread; string() also closes the response.
			body = response.body().string();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Return response
		return response;
	}

	@Override
	protected void onPostExecute(Response response) {
		// Handle response data
		try {
			// Any status other than 200 is treated as a failure.
			if (body != null && response.code() == 200) {
				// Response data
				ArrayList<Result> results = new ArrayList<>();

				// All results json object
				JSONObject resultsObject = new JSONObject(body);

				// Parse extra renta results
				JSONArray extraRentaResultsJSONArray = resultsObject.optJSONObject("extrarenta").optJSONArray("results");
				for (int i = 0; i < extraRentaResultsJSONArray.length(); i++) {
					JSONObject resultJsonObject = extraRentaResultsJSONArray.getJSONObject(i);
					results.add(new Result(
						resultJsonObject.optInt("id"),
						Constants.EXTRA_RENTA_GAME_ID,
						resultJsonObject.optInt("num1"),
						resultJsonObject.optInt("num2"),
						resultJsonObject.optInt("num3"),
						resultJsonObject.optInt("num4"),
						resultJsonObject.optInt("num5"),
						resultJsonObject.optInt("num6"),
						resultJsonObject.optInt("num7"),
						resultJsonObject.optString("date")
					));
				}

				// Parse sportka results
				JSONArray sportkaResultsJSONArray = resultsObject.optJSONObject("sportka").optJSONArray("results");
				// Each sportka draw adds two entries with the same id and date. The first holds
				// num1 to num6 and the second the super sportka numbers, with 0 in the seventh
				// slot of both.
				for (int i = 0; i < sportkaResultsJSONArray.length(); i++) {
					JSONObject resultJsonObject = sportkaResultsJSONArray.getJSONObject(i);

					// Add normal results
					results.add(new Result(
						resultJsonObject.optInt("id"),
						Constants.SPORTKA_GAME_ID,
						resultJsonObject.optInt("num1"),
						resultJsonObject.optInt("num2"),
						resultJsonObject.optInt("num3"),
						resultJsonObject.optInt("num4"),
						resultJsonObject.optInt("num5"),
						resultJsonObject.optInt("num6"),
						0,
						resultJsonObject.optString("date")
					));

					// Add super sportka results
					results.add(new Result(
						resultJsonObject.optInt("id"),
						Constants.SPORTKA_GAME_ID,
						resultJsonObject.optInt("num7"),
						resultJsonObject.optInt("num8"),
						resultJsonObject.optInt("extra1"),
						resultJsonObject.optInt("extra2"),
						resultJsonObject.optInt("extra3"),
						resultJsonObject.optInt("extra4"),
						0,
						resultJsonObject.optString("date")
					));
				}

				// Send back results to interface
				listener.onGetResults(response.code(), results);

			} else {
				listener.onGetResultsFailed();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onGetResultsFailed();
		}
	}
}
