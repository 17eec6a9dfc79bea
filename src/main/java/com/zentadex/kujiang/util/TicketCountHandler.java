/*
 * Reads the user's monthly ticket count from a reply with header result 0, showing the raw text in
 * the dialog and storing it as the integer that the all-tickets button and the post-cast display
 * use.
 */
package com.zentadex.kujiang.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class TicketCountHandler extends JsonHttpResponseHandler {
	
	final DevilDialog dialog;
	
	TicketCountHandler(DevilDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			JSONObject headerObj = response.getJSONObject("header");
			if (headerObj.getInt("result") == 0) {
				String counts = response.getJSONObject("body").getString("ticket_count");
				dialog.ticketView.setText(counts);
				dialog.ticketCount = Integer.parseInt(counts);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
