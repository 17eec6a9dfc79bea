/*
 * Handles the JSON reply to a zan on the topic. Header result 0 adds one to the topic's zan_count,
 * shows the new count in zanCountText and shows a toast. Any other result toasts the header
 * message.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyZanHandler extends JsonHttpResponseHandler {

	final ReplyActivity activity;

	ReplyZanHandler(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			int result = response.getJSONObject("header").getInt("result");
			String message = response.getJSONObject("header").getString("message");
			if (result == 0) {
				// 点赞成功，赞数加一
				int zanCount = Integer.parseInt(activity.topic
						.getZan_count()) + 1;
				activity.topic.setZan_count(zanCount + "");
				activity.zanCountText.setText(activity.topic
						.getZan_count());
				activity.showToast("", activity);
			} else {
				activity.showToast(message, activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
