/*
 * Handles the inviter lookup reply: when the header result is 0 it copies body.inviter into the
 * dialog's text field and moves the cursor to its end; any other result leaves the field as it
 * was.
 */
package com.zentadex.kujiang.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class InviterLoadHandler extends JsonHttpResponseHandler {
    final InviteDialog dialog;

    InviterLoadHandler(InviteDialog inviteDialog){
        this.dialog = inviteDialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
        try {
            JSONObject header = result.getJSONObject("header");
            if (header.getInt("result") == 0) {
                String inviter = result.getJSONObject("body")
                        .getString("inviter");
                dialog.inviterInput.setText(inviter);
                // A selection at the text length puts the caret after the filled text, for example
                // at 5 for a five-character inviter.
                dialog.inviterInput.setSelection(inviter.length());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
