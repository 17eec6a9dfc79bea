/*
 * Handles the monthly ticket cast reply and counts it as a success only when the header result is
 * 0 and the body is true; any other reply shows a failure toast and leaves the dialog open.
 */
package com.zentadex.kujiang.util;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DevilPostHandler extends JsonHttpResponseHandler {

	final DevilDialog dialog;

	DevilPostHandler(DevilDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			JSONObject headerObj = response.getJSONObject("header");
			if (headerObj.getInt("result") == 0) {
				boolean result = response.getBoolean("body");
				if (result) {
					if (dialog.listener != null) {
						// The callback runs before the toast and dismissal, and only when one was
						// registered.
						dialog.listener.onSubmitted();
					}
					Toast.makeText(dialog.context, "投放成功！", 2000).show();
					// Shows the remaining count locally, for example 10 held minus 3 cast shows 7;
					// ticketCount itself is unchanged until the next show reloads it.
					dialog.ticketView.setText(dialog.ticketCount - dialog.selectedAmount + "" );
					dialog.dismiss();
				}else {
					Toast.makeText(dialog.context, "投放失败！", 2000).show();
				}
			}else{
				Toast.makeText(dialog.context, "投放失败！", 2000).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Clears the in-flight flag so another cast can be submitted
	@Override
	public void onFinish() {
		dialog.submitting = false;
	}

}
