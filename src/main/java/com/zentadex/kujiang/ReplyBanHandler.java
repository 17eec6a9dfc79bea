/*
 * Reads the header of the ban request's reply. On result 0 it shows a toast and hides the ban
 * form; otherwise it shows the server message. A reply lacking the header, result or message is
 * only logged, and the screen stays as it is.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyBanHandler extends JsonHttpResponseHandler {

	final ReplyActivity activity;

	ReplyBanHandler(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			int result = response.getJSONObject("header").getInt("result");
			String message = response.getJSONObject("header").getString("message");
			if (result == 0) {

				activity.showToast("", activity);
				activity.operateLayout.setVisibility(View.GONE);

			} else {
				activity.showToast(message, activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
