/*
 * Reads a raw JSON activity-status reply for the book info screen, then shows or hides its
 * activity banner and stores the activity id the reply carries.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityStatusJsonHandler extends JsonHttpResponseHandler {
    final NewBookInfoActivity activity;

    ActivityStatusJsonHandler(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getJSONObject("header").getInt("result") == 0) {
                // Status 1 shows the banner, and any other status hides it.
                if (response.getJSONObject("body").getInt("status") == 1) {
                    activity.activityBanner.setVisibility(View.VISIBLE);
                } else {
                    activity.activityBanner.setVisibility(View.GONE);
                }
                // The id is stored whatever the status. A missing act_id throws only after the
                // banner has been updated, and the exception is just logged.
                activity.activityId = response.getJSONObject("body").getString("act_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
