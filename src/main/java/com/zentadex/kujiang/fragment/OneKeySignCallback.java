/*
 * Handles the reply to the one-key sign request. A header result of 0 toasts the number of books
 * signed and reloads the fragment through onRefresh; any other result toasts the server's own
 * message. A failed request gets a fixed toast, and onFinish clears the fragment's signing flag
 * whichever path ran.
 */
package com.zentadex.kujiang.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员一键签到: 成功后重新加载追书列表以显示新的签到状态
 */
class OneKeySignCallback extends JsonHttpResponseHandler {
	final CoolFragment fragment;

	OneKeySignCallback(CoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			JSONObject header = response.getJSONObject("header");
			// A reply without header, or a header without result, throws JSONException, which is
			// only printed, so no toast appears. optInt yields 0 when body is missing. Example:
			// body 3 shows 共签到3本.
			if (header.getInt("result") == 0) {
				fragment.showToast("一键签到成功，共签到" + response.optInt("body") + "本", fragment.activity);
				fragment.onRefresh();
			} else {
				fragment.showToast(header.getString("message"), fragment.activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		fragment.showToast("一键签到失败", fragment.activity);
	}

	@Override
	public void onFinish() {
		// loopj calls onFinish after both success and failure, so signing is reset on every
		// outcome.
		fragment.signing = false;
	}
}
