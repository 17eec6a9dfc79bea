/*
 * Reports the result of a membership payment request on VipActivity: header.result 0 shows a
 * success toast, any other value shows the server message, and a request failure shows a generic
 * network error.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class CodePayCallback extends JsonHttpResponseHandler {

	final VipActivity activity;

	CodePayCallback(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Runs after success or failure, so VipActivity's paying flag is cleared either way and
		// another payment can be started.
		activity.paying = false;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				activity.showToast("开通会员成功", activity);
			} else {
				activity.showToast(response.getJSONObject("header").optString("message"), activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		activity.showToast("网络错误", activity);
	}
}
