/*
 * When the response header result is 0, reads body as an integer and hands it to
 * WaSecActivity.showWajiCount as a string.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/** 我的挖掘机数量 */
class WaInfoLoadCallback extends JsonHttpResponseHandler {

	final WaSecActivity activity;

	WaInfoLoadCallback(WaSecActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				// getInt throws JSONException when body is not numeric, so nothing is shown in
				// that case.
				activity.showWajiCount(response.getInt("body") + "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
