/*
 * Handles the claim request on WaSecActivity. On header.result 0 it hides the claim entry and
 * reloads the user's own list through loadMyWa; otherwise it shows the server message. A reply
 * without a header is only logged.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

/** 领取免费挖掘机 */
class FreeWaCallback extends JsonHttpResponseHandler {

	final WaSecActivity activity;

	FreeWaCallback(WaSecActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				activity.showToast("领取成功", activity);
				activity.freeWaView.setVisibility(View.GONE);
				activity.loadMyWa();
			} else {
				activity.showToast(response.getJSONObject("header").getString("message"), activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
