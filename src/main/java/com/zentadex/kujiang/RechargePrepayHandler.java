/*
 * Handles a JSON reply on the recharge screen. A header result of 0 logs the body string and
 * passes it on to requestWxOrder, and paying is reset in onFinish after every outcome.
 */
package com.zentadex.kujiang;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class RechargePrepayHandler extends JsonHttpResponseHandler {
	final RechargeActivity activity;

	RechargePrepayHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.paying = false;
	}

	@Override
	public void onSuccess(int statusCode,
			Header[] headers,
			JSONObject response) {
		try {
			// The null test comes first so that getJSONObject is never called on a null response.
			if (response != null && response.getJSONObject("header").getInt("result") == 0) {

				String result = response.getString("body");
				Log.i("", result);
				activity.requestWxOrder(result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
