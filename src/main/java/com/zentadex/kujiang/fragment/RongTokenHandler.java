/*
 * Takes the chat token reply for UserFragment. When header.result is 0, the body string is saved
 * to PrefStore and then passed to onTokenChanged. A reply with no header or any other result is
 * ignored, and the stored token stays as it was.
 */
package com.zentadex.kujiang.fragment;

import com.zentadex.kujiang.util.PrefStore;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 我的: 聊天的token, 存到PrefStore的rc_token并交给onTokenChanged
 */
class RongTokenHandler extends JsonHttpResponseHandler {
	final UserFragment fragment;

	RongTokenHandler(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// optInt defaults to -1, so a header that lacks result counts as a failure.
		if (response.optJSONObject("header") == null || response.optJSONObject("header").optInt("result", -1) != 0) {
			return;
		}
		String token = response.optString("body");
		PrefStore.setRcToken(fragment.mainActivity, token);
		fragment.onTokenChanged(token);
	}
}
