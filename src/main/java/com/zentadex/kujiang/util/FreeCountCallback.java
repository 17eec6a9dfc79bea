/*
 * Fills a DigDialog's bonusView from a count-info response, reading free_count and bonus_count
 * from body when the header result is 0.
 */
package com.zentadex.kujiang.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class FreeCountCallback extends JsonHttpResponseHandler {
	final DigDialog dialog;

	FreeCountCallback(DigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response == null) {
				return;
			}
			if (response.getJSONObject("header").getInt("result") == 0) {
				int free_count = response.getJSONObject("body").getInt("free_count");
				int bonus_count = response.getJSONObject("body").getInt("bonus_count");
				// Any other result leaves the text unchanged. For example, counts of 3 and 1 show
				// "今日免费3台获赠1台".
				dialog.bonusView.setText("今日免费" + free_count + "台获赠" + bonus_count + "台");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
