/*
 * Handles the JSON reply to sending a reply in ReplyActivity. On header result 0 it appends a
 * local Reply built from the current user, replyContent and the time text "刚刚". It then creates
 * the adapter if none exists or refreshes it, hides the reply box and resets the input. Any other
 * result toasts the header message.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.zentadex.kujiang.adapter.ReplyDetailAdapter;
import com.zentadex.kujiang.entity.Reply;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ReplySubmitHandler extends JsonHttpResponseHandler {

	final ReplyActivity activity;

	ReplySubmitHandler(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			int result = response.getJSONObject("header").getInt("result");
			String message = response.getJSONObject("header").getString("message");
			if (result == 0) {
				activity.showToast("", activity);

				// 插入回复数据
				Reply reply = new Reply();
				// The new row is built from the activity's fields, not from the response, so
				// replyContent must still hold the sent text when this runs.
				reply.setV_reply_user(activity.currentUser.getV_user());
				reply.setContent(activity.replyContent);
				reply.setCreate_time("刚刚");
				activity.replyList.add(reply);
				// With no adapter yet, one is created over replyList and attached to the list
				// view. Otherwise the item already added to replyList is shown through
				// notifyDataSetChanged.
				if (activity.replyAdapter == null) {
					activity.replyAdapter = new ReplyDetailAdapter(
							activity, activity.replyList);
					activity.replyListView.setAdapter(activity.replyAdapter);
				} else {
					activity.replyAdapter.notifyDataSetChanged();
				}
				// 隐藏回复框
				activity.replyLayout.setVisibility(View.GONE);
				// 清空回复的内容
				activity.resetReplyInput();

			} else {
				activity.showToast(message, activity);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
