/*
 * Shows UserFragment's unread message count in msgNumView. Only a reply whose header.result is 0
 * is used; a missing header or result leaves the view as it was.
 */
package com.zentadex.kujiang.fragment;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 我的: 未读消息总数, 有未读时显示在消息一栏
 */
class UnreadCountHandler extends JsonHttpResponseHandler {
	final UserFragment fragment;

	UnreadCountHandler(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (response.optJSONObject("header") == null || response.optJSONObject("header").optInt("result", -1) != 0) {
			return;
		}
		int count = response.optInt("body");
		// Example: body 5 shows "5" and makes the view visible. Body 0, or a missing body, sets
		// "0" and hides the view.
		fragment.msgNumView.setText(String.valueOf(count));
		fragment.msgNumView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
