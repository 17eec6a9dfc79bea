/*
 * Handles the reward submission reply: header result 0 shows a success toast, closes the dialog
 * and reloads user info to refresh the balance, while any other result shows the server's message
 * text.
 */
package com.zentadex.kujiang.util;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DashangPostHandler extends JsonHttpResponseHandler {

	final DashangDialog dialog;
	
	DashangPostHandler(DashangDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			JSONObject headerObj = response.getJSONObject("header");
			if (headerObj.getInt("result") == 0) {
				Toast.makeText(dialog.context, "打赏成功", 2000).show();
				dialog.dismiss();
				dialog.loadUserinfo();
			}else{
				String message = headerObj.getString("message");
				Toast.makeText(dialog.context, message, 2000).show();
			}
		} catch (JSONException e) {
			// A reply missing header, result or message is only logged, with no toast.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// Any transport or HTTP error gets one generic toast.
		Toast.makeText(dialog.context, "网络异常", 2000).show();
	}

}
