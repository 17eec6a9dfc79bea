/*
 * Handles the JSON reply to toggling the topic's order flag. On header result 0 it flips
 * topic.order between "1" and "0" and re-renders contentText, with a red [置顶] prefix when the flag
 * is now "1". It also sets the order button text and shows a toast, and any other result toasts
 * the header message.
 */
package com.zentadex.kujiang;

import android.text.Html;
import android.text.Spanned;

import com.zentadex.kujiang.util.StringUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyOrderToggleHandler extends JsonHttpResponseHandler {

	final ReplyActivity activity;

	ReplyOrderToggleHandler(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			int result = response.getJSONObject("header").getInt("result");
			String message = response.getJSONObject("header").getString("message");
			if (result == 0) {
				// order标记改变
				if (activity.topic.getOrder().equals("1")) {
					activity.topic.setOrder("0");
				} else {
					activity.topic.setOrder("1");
				}
				String order = "";
				if (activity.topic.getOrder().equals("1")) {
					// 置顶
					order = "<font color='red'>[置顶]</font>";
				}
				// Example: order "1" with content "hi" gives the HTML "<font
				// color='red'>[置顶]</font>hi", and the emotion names are then replaced inside that
				// Spanned.
				Spanned sp = Html.fromHtml(order + activity.topic.getContent());
				activity.contentText.setText(StringUtil.replaceEmotions(activity,
								activity.contentText, sp));

				if (activity.topic.getOrder().equals("1")) {
					activity.orderButton
							.setText("");
				} else {
					activity.orderButton
							.setText("");
				}
				activity.showToast("", activity);
			} else {
				activity.showToast(message, activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
