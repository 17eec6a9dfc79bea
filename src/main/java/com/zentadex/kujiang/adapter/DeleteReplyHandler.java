/*
 * Reads the JSON response to a nested-reply delete and shows a toast through the TieziAdapter's
 * context only when header.result is 0; any other result stays silent.
 */
package com.zentadex.kujiang.adapter;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteReplyHandler extends JsonHttpResponseHandler {
	final TieziReplyOptionListener parent;
	
	DeleteReplyHandler(TieziReplyOptionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			JSONObject header = response
					.getJSONObject("header");
			int result = header.getInt("result");
			if (result == 0) {
				Toast.makeText(parent.adapter.context, "删除成功", 2000)
						.show();
			}
		} catch (JSONException e) {
			// A missing header or result key is only logged.
			e.printStackTrace();
		}
	}
}
