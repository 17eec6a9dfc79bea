/*
 * Handles the reply to toggling auto-bet. The server's boolean body becomes the new state, and the
 * button text is updated to match.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/** 开或关自动投注 */
class AutoInvestCallback extends JsonHttpResponseHandler {

	final WaSecActivity activity;

	AutoInvestCallback(WaSecActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				// getBoolean throws if the body is not a boolean. The catch below then leaves both
				// the state and the text unchanged.
				activity.autoEnabled = response.getBoolean("body");
				// The label names the action the next tap will take. When auto is on it reads
				// "cancel auto".
				activity.autoText.setText(activity.autoEnabled ? "取消自动" : "自动投");
			} else {
				activity.showToast(response.getJSONObject("header").getString("message"), activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
