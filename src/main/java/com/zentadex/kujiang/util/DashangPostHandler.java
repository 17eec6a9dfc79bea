package com.zentadex.kujiang.util;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DashangPostHandler extends JsonHttpResponseHandler {

	final DashangDialog d;
	
	DashangPostHandler(DashangDialog d) {
		this.d = d;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			JSONObject headerObj = response.getJSONObject("header");
			if (headerObj.getInt("result") == 0) {
				Toast.makeText(d.context, "打赏成功", 2000).show();
				d.dismiss();
				d.loadUserinfo();
			}else{
				String errCode = headerObj.getString("message");
				Toast.makeText(d.context, errCode, 2000).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		Toast.makeText(d.context, "网络异常", 2000).show();
	}

}
