/*
 * Reads the launch ad config from the server and hands it to WelcomeActivity. It returns silently
 * unless the header result is 0 and the body has a non-empty img_url. If it passes, it stores the
 * link and an optional display time, then chooses the image loader by type.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 启动页广告: 记下广告链接, 显示广告图(gif用Glide, 其余用ImageLoader)
 */
class AppInfoCallback extends JsonHttpResponseHandler {

	final WelcomeActivity activity;

	AppInfoCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// optInt defaults to -1, so a missing result counts as failure, not as success.
		if (response == null || response.optJSONObject("header") == null
				|| response.optJSONObject("header").optInt("result", -1) != 0) {
			return;
		}
		JSONObject body = response.optJSONObject("body");
		if (body == null || body.optString("img_url").length() == 0) {
			return;
		}
		activity.adLink = body.optString("link");
		// show_time only replaces countdownSeconds when it is positive. For example, 0 or a
		// missing value keeps the activity's own default.
		if (body.optInt("show_time") > 0) {
			activity.countdownSeconds = body.optInt("show_time");
		}
		// Only the exact string "gif" picks Glide. Anything else, including an empty type, goes to
		// showAdImage.
		if ("gif".equals(body.optString("type"))) {
			activity.showAdImageWithGlide(body.optString("img_url"));
		} else {
			activity.showAdImage(body.optString("img_url"));
		}
	}
}
