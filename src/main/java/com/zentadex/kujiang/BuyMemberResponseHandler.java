/*
 * Turns the reply to a membership-purchase request into a toast on BuyMemberActivity, with
 * separate branches for a failed request, header result 0 with body true, header result 0 with
 * body false, and a non-zero result.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class BuyMemberResponseHandler extends JsonHttpResponseHandler {
	final BuyMemberActivity activity;
	
	BuyMemberResponseHandler(BuyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject json) {
		
		activity.showToast("", activity);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		try {
			if(json.getJSONObject("header").getInt("result") == 0){
				if(json.getBoolean("body")) {
					activity.showToast("", activity);
				} else {
					activity.showToast("", activity);
				}
			} else {
				activity.showToast("", activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
