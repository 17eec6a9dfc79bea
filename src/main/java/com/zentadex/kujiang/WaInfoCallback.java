/*
 * Reads today's free and bonus counts and the auto flag from the response, and writes them into
 * WaSecActivity's views and its autoEnabled field.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/** 挖掘情况: 今日免费和获赠台数, 是否自动投注 */
class WaInfoCallback extends JsonHttpResponseHandler {

	final WaSecActivity activity;

	WaInfoCallback(WaSecActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response.getJSONObject("header").getInt("result") == 0) {
				JSONObject body = response.getJSONObject("body");
				// With free_count 3 and bonus_count 2 the text reads 今日免费3台获赠2台.
				activity.bounsText.setText("今日免费" + body.getInt("free_count") + "台获赠" + body.getInt("bonus_count") + "台");
				activity.autoEnabled = body.getBoolean("auto");
				// The label offers the opposite action, so when auto is on it reads 取消自动.
				activity.autoText.setText(activity.autoEnabled ? "取消自动" : "自动投");
			}
		} catch (JSONException e) {
			// A missing key only logs the stack trace, and the views keep their old text.
			e.printStackTrace();
		}
	}
}
