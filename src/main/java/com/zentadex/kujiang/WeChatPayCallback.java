/*
 * Takes the server's order response for a WeChat payment and, when the header result is 0 and the
 * body's return_code is SUCCESS, passes the body to VipActivity.sendWeChatPayRequest.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class WeChatPayCallback extends JsonHttpResponseHandler {

	final VipActivity activity;

	WeChatPayCallback(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Clears paying after any outcome so the buy button can be used again.
		activity.paying = false;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				JSONObject body = response.getJSONObject("body");
				// A result of 0 with any other return_code shows nothing.
				if ("SUCCESS".equals(body.optString("return_code"))) {
					activity.sendWeChatPayRequest(body);
				}
			} else {
				// A non-zero result shows the server's own message.
				activity.showToast(response.getJSONObject("header").optString("message"), activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
