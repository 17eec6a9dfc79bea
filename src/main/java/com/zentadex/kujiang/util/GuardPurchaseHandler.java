/*
 * Turns the purchase response into a call on the owning dialog's callback. A header.result of 0
 * means success; any other value passes header.message as the error.
 */
package com.zentadex.kujiang.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class GuardPurchaseHandler extends JsonHttpResponseHandler {

    final GuardPurchaseDialog owner;

    GuardPurchaseHandler(GuardPurchaseDialog owner){
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // A missing header, result or message only prints the JSONException, so neither callback
        // runs. The owner's callback must already be set, or these calls throw.
        try {
            if(response.getJSONObject("header").getInt("result") == 0){
                owner.getCallback().onPurchaseSucceeded();
            } else {
                String errorMsg = response.getJSONObject("header").getString("message");
                owner.getCallback().onPurchaseFailed(errorMsg);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
