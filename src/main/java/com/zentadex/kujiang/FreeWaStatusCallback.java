/*
 * Sets the claim entry's visibility on WaSecActivity from a boolean body when header.result is 0.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

/** 今天能否领免费挖掘机: 能领才显示领取入口 */
class FreeWaStatusCallback extends JsonHttpResponseHandler {

	final WaSecActivity activity;

	FreeWaStatusCallback(WaSecActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				// A missing or non-boolean body throws into the catch, and any other result leaves
				// the visibility untouched.
				activity.freeWaView.setVisibility(response.getBoolean("body") ? View.VISIBLE : View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
