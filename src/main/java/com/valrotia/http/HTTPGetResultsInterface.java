package com.valrotia.http;

import com.valrotia.czechlotterygenerator.Result;

import java.util.ArrayList;

public interface HTTPGetResultsInterface {
	/**
	 * statusCode carries the HTTP status, which is always 200 when called from HTTPGetResults.
	 */
	void onGetResults(int statusCode, ArrayList<Result> results);
	void onGetResultsFailed();
}
