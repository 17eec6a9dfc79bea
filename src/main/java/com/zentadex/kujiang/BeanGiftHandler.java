/*
 * Handles a JSON reply for the bean gift screen. Only a header result of 0 with a body of true
 * shows a toast and dismisses that screen's gift dialog; any other reply leaves the dialog open.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class BeanGiftHandler extends JsonHttpResponseHandler {

	final BeanGiftActivity activity;

	BeanGiftHandler(BeanGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				boolean body = response.getBoolean("body");
				if (body) {
					activity.showToast("", activity);
					activity.giftDialog.dismiss();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
