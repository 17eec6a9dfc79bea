/*
 * Handles the JSON reply to an avatar change on the profile screen. The header message is shown as
 * a toast, and a header result of 1 marks the user's avatar status as "new". The loading dialog is
 * dismissed in onFinish, whatever the outcome.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileAvatarHandler extends JsonHttpResponseHandler {

	final ProfileActivity activity;

	ProfileAvatarHandler(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.dismissLoading();
	}

	@Override
	public void onSuccess(int statusCode,
			Header[] headers,
			JSONObject response) {
		try {
			String message = response.getJSONObject("header").getString(
					"message");
			activity.showToast(message, activity);

			// Success here is result 1, unlike the handlers of this package that test for 0.
			int status = response.getJSONObject("header").getInt("result");
			if (status == 1) {
				// 修改头像成功
				activity.userInfo.setAvatar_status("new");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
