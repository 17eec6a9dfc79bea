/*
 * Reacts to a guard-card status reply on GuardCardDetailActivity by reading the header result from
 * the raw JSON.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class GuardCardStatusHandler extends JsonHttpResponseHandler {
    final GuardCardDetailActivity activity;

    GuardCardStatusHandler(GuardCardDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        try {
            int result = jsonObject.getJSONObject("header").getInt("result");
            // Result 0 shows a toast and hides errorView. Any other result instead toasts the
            // message the server put in the header.
            if (result == 0) {
                activity.showToast("" , activity);
                activity.errorView.setVisibility(View.GONE);
            } else {
                String message = jsonObject.getJSONObject("header").getString("message");
                activity.showToast(message, activity);
            }
        } catch (JSONException e) {
            // A reply missing the header, result or message only logs here, so the screen shows no
            // feedback at all.
            e.printStackTrace();
        }
    }

}
