package com.zentadex.kujiang.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class TicketCountHandler extends JsonHttpResponseHandler {
	
	final DevilDialog d;
	
	TicketCountHandler(DevilDialog d) {
		this.d = d;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			JSONObject headerObj = response.getJSONObject("header");
			if (headerObj.getInt("result") == 0) {
				String counts = response.getJSONObject("body").getString("ticket_count");
				d.ticketView.setText(counts);
				d.ticketCount = Integer.parseInt(counts);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
