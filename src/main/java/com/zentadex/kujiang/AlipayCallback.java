/*
 * Handles the server reply to an Alipay order request. A result of 0 passes the order string to
 * the activity's pay task. Every other outcome clears the activity's paying flag, so another
 * payment can be started.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayCallback extends JsonHttpResponseHandler {

	final VipActivity activity;

	AlipayCallback(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// On success paying is not cleared here, because the payment continues in runPayTask.
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				// body是支付宝的订单串, 交给PayTask
				activity.runPayTask(response.getString("body"));
			} else {
				// A server rejection shows the header's message. optString gives an empty string
				// if the message is missing.
				activity.paying = false;
				activity.showToast(response.getJSONObject("header").optString("message"), activity);
			}
		} catch (JSONException e) {
			activity.paying = false;
			e.printStackTrace();
		}
	}

	/**
	 * A network failure takes the same path as a rejection, with a fixed message.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		activity.paying = false;
		activity.showToast("网络错误", activity);
	}
}
