/*
 * Handles a JSON reply for PostTieziActivity with the same steps as the publish handler. onFinish
 * resets posting, imageList and imageUrls and dismisses loading after every outcome. On header
 * result 0 a true body toasts, returns RESULT_OK and finishes the activity, and other results
 * toast the server message.
 */
package com.zentadex.kujiang;

import android.app.Activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class PostTieziSubmitHandler extends JsonHttpResponseHandler {

	final PostTieziActivity activity;

	PostTieziSubmitHandler(PostTieziActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.posting = false;
		activity.imageList.clear();
		activity.imageUrls = "";

		activity.dismissLoading();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				// A false body with result 0 leaves the screen open and shows nothing.
				boolean body = response.getBoolean("body");
				if (body) {
					activity.showToast("", activity);
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}
			} else {
				String errStr = response.getJSONObject("header").getString(
						"message");
				activity.showToast(errStr, activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
