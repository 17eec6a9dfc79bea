/*
 * Handles the JSON reply to a profile update. The header message is shown as a toast in both
 * branches, a header result of 1 also finishes the profile screen, and a failed request shows a
 * toast instead.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateHandler extends JsonHttpResponseHandler {

	final ProfileActivity activity;

	ProfileUpdateHandler(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			int result = response.getJSONObject("header").getInt("result");
			String message = response.getJSONObject("header").getString("message");
			// Success is result 1 here, and any other value keeps the screen open.
			if (result == 1) {
				activity.showToast(message, activity);
				activity.finish();
			} else {
				activity.showToast(message, activity);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		activity.showToast("", activity);
	}

}
