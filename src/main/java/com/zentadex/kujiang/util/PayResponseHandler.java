/*
 * Handles the JSON reply to the send request started by ActivityPopupWindow.pay. It shows a toast
 * with the body text on success or the header message otherwise, and clears the popup's paying
 * flag when the request ends.
 */
package com.zentadex.kujiang.util;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class PayResponseHandler extends JsonHttpResponseHandler {
    final ActivityPopupWindow activityPopup;

    PayResponseHandler(ActivityPopupWindow activityPopupWindow) {
        activityPopup = activityPopupWindow;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // A header result of 0 means success, and any other value shows header.message; a
            // malformed reply only logs the JSONException and shows no toast.
            int result = response.getJSONObject("header").getInt("result");
            if (result == 0) {
                String body = response.getString("body");
                Toast.makeText(activityPopup.context, body, Toast.LENGTH_LONG).show();
            } else {
                String message = response.getJSONObject("header").getString("message");
                Toast.makeText(activityPopup.context, message, 2000).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Called when the request completes; allows paying again
    @Override
    public void onFinish() {
        // This runs whether the request succeeded or failed, so the flag is cleared in both cases.
        this.activityPopup.paying = false;
    }
}
