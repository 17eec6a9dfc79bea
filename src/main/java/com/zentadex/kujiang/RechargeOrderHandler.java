/*
 * Handles the JSON reply that creates a recharge order. With header result 0, the body string goes
 * to payWeixin when the screen's payWay is 1 or to payAlipay when it is 2. Any other result, or a
 * failed request, shows a toast.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeOrderHandler extends JsonHttpResponseHandler {
	final RechargeActivity activity;

	RechargeOrderHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		activity.showToast("", activity);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				String body = response.getString("body");
				// Any other payWay value starts neither payment.
				if (activity.payWay == 1) {
					activity.payWeixin(body);
				} else if (activity.payWay == 2) {
					activity.payAlipay(body);
				}
			} else {
				activity.showToast("", activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
