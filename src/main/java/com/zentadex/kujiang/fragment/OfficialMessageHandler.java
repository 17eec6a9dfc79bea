/*
 * Reads the newest timestamp from the reply body. It shows dotView when that time is later than
 * the value from PrefStore.getLastTui and hides it otherwise. A missing header or a nonzero result
 * leaves the dot unchanged.
 */
package com.zentadex.kujiang.fragment;

import android.view.View;

import com.zentadex.kujiang.util.PrefStore;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 我的: 最新公告的时间, 比上次看过的推送新时小酷推送一栏显示红点
 */
class OfficialMessageHandler extends JsonHttpResponseHandler {
	final UserFragment fragment;

	OfficialMessageHandler(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (response.optJSONObject("header") == null || response.optJSONObject("header").optInt("result", -1) != 0) {
			return;
		}
		// optLong gives 0 when body is missing, which is never greater than a stored value of zero
		// or more, so the dot is hidden.
		long newest = response.optLong("body");
		boolean unread = newest > PrefStore.getLastTui(fragment.mainActivity);
		fragment.dotView.setVisibility(unread ? View.VISIBLE : View.GONE);
	}
}
