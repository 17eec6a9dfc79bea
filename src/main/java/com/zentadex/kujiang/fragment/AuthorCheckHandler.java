/*
 * Handles the reply to an author check. A missing header, or a result other than 0, ends it
 * silently. A true body marks the user as an author in PrefStore and starts the given Intent,
 * redirected to ImAuthorActivity. Otherwise a toast is shown.
 */
package com.zentadex.kujiang.fragment;

import android.content.Intent;

import com.zentadex.kujiang.ImAuthorActivity;
import com.zentadex.kujiang.util.PrefStore;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 我的: 服务器说是作者时记下并打开作者页, 否则提示
 */
class AuthorCheckHandler extends JsonHttpResponseHandler {
	final UserFragment fragment;
	private final Intent intent;

	AuthorCheckHandler(UserFragment fragment, Intent intent) {
		this.fragment = fragment;
		this.intent = intent;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// optInt defaults to -1, so a header without a result field counts as a failure.
		if (response.optJSONObject("header") == null || response.optJSONObject("header").optInt("result", -1) != 0) {
			return;
		}
		// optBoolean gives false when body is missing, so that case takes the toast branch.
		if (response.optBoolean("body")) {
			// The flag is saved before the activity starts, so the stored state is set even if
			// starting fails.
			PrefStore.setAuthor(fragment.mainActivity, true);
			intent.setClass(fragment.mainActivity, ImAuthorActivity.class);
			fragment.startActivity(intent);
		} else {
			fragment.showToast("您还不是作者", fragment.mainActivity);
		}
	}
}
