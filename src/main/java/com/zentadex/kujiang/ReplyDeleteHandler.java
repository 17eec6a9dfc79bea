/*
 * Handles the JSON reply to removing the reply held in selectedReply. Header result 0 takes that
 * reply out of replyList, gives the list back to the adapter, refreshes it and shows a toast. Any
 * other result toasts the header message.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyDeleteHandler extends JsonHttpResponseHandler {

	final ReplyActivity activity;

	ReplyDeleteHandler(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			int result = response.getJSONObject("header").getInt("result");
			String message = response.getJSONObject("header").getString("message");
			if (result == 0) {
				// 删除评论，更新回复列表
				activity.replyList.remove(activity.selectedReply);
				// selectedReply is set by ReplyItemClickListener on each tap, so it must still
				// point at the reply the request was sent for when this reply arrives.
				activity.replyAdapter.setData(activity.replyList);
				activity.replyAdapter.notifyDataSetChanged();
				activity.showToast("", activity);
			} else {
				activity.showToast(message, activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
