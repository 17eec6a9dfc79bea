/*
 * Handles a JSON reply on the recharge screen. When the header result is 0 and the body's
 * return_code is "SUCCESS", it passes the body object to sendWxPayReq. paying is reset in onFinish
 * after every outcome.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class WechatPayHandler extends JsonHttpResponseHandler {

	final RechargeActivity activity;

	WechatPayHandler(RechargeActivity activity) {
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
			// The null test keeps a null response from throwing before the header is read.
			if (response != null && response.getJSONObject("header").getInt("result") == 0) {
				boolean is_redirect = response.getJSONObject("body").getString("return_code").equals("SUCCESS");
				if (is_redirect) {

					activity.sendWxPayReq(response.getJSONObject("body"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
