/*
 * Handles the reply to the invite submission: a header result of 0 calls the dialog's callback,
 * any other result shows the header message in a toast on the dialog's context, and a malformed
 * reply only prints the JSONException.
 */
package com.zentadex.kujiang.util;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class InviteSubmitHandler extends JsonHttpResponseHandler {
    final InviteDialog dialog;

    InviteSubmitHandler(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
        try {
            JSONObject header = result.getJSONObject("header");
            // getJSONObject and getInt throw JSONException when header or result is missing, which
            // sends control to the catch below.
            if (header.getInt("result") == 0) {
                this.dialog.callback.onSuccess();
            } else {
                String message = result.getJSONObject("header").getString(
                        "message");
                Toast.makeText(dialog.context, message, 2000).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
