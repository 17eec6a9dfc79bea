/*
 * Handles the reply to a dig submission for its DigDialog. A header result of 0 shows a success
 * toast and dismisses the dialog; any other result shows the header message from the response. A
 * null response is ignored, and missing JSON keys are only logged.
 */
package com.zentadex.kujiang.util;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DigSubmitCallback extends JsonHttpResponseHandler {
	final DigDialog dialog;

	DigSubmitCallback(DigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response == null) {
				return;
			}
			if (response.getJSONObject("header").getInt("result") == 0) {
				Toast.makeText(dialog.context, "挖掘机投递成功", 2000).show();
				dialog.dismiss();
			} else {
				String msg = response.getJSONObject("header").getString("message");
				Toast.makeText(dialog.context, msg, 2000).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Toast.makeText(dialog.context, "网络异常", 2000).show();
	}

}
