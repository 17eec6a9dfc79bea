/*
 * Handles one page of reward records for PayRecordActivity. It shows the total amount in red and
 * passes the parsed records to appendRecords. Only the callback stored in the activity's pending
 * field may write, which is an identity check. Malformed JSON is only logged.
 */
package com.zentadex.kujiang;

import android.text.Html;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.RewardRecord;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class RewardRecordCallback extends JsonHttpResponseHandler {

	final PayRecordActivity activity;

	RewardRecordCallback(PayRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Runs after success or failure, including replies dropped as stale, so loading is cleared
		// for every outcome and the next request can start.
		activity.loading = false;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			// A reply to an earlier range or page request is dropped.
			if (activity.pending == this && response.getJSONObject("header").getInt("result") == 0) {
				JSONObject body = response.getJSONObject("body");
				activity.amountView.setText(Html.fromHtml("<font color='red'>" + body.getString("total_amount") + "</font>酷币"));
				activity.appendRecords(JSON.parseArray(body.getJSONArray("reward_list").toString(), RewardRecord.class));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
