/*
 * Writes the ticket count for a DigDialog into ticketView when the response header result is 0.
 * Unlike FreeCountCallback, it reads body as a plain integer.
 */
package com.zentadex.kujiang.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class TicketCountCallback extends JsonHttpResponseHandler {
	final DigDialog dialog;

	TicketCountCallback(DigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response == null) {
				return;
			}
			if (response.getJSONObject("header").getInt("result") == 0) {
				int count = response.getInt("body");
				dialog.ticketView.setText(count + "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
