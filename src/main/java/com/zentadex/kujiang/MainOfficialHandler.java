/*
 * Handles the JSON reply that tells whether there is a new official post. When header.result is 0,
 * it compares the long in "body" with the last value stored in PrefStore and sets the activity's
 * hasNewOfficial flag to the result. updateDotVisibility runs after every successful response,
 * even if parsing threw or the result code left the flag unchanged.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import com.zentadex.kujiang.util.PrefStore;

import org.json.JSONException;
import org.json.JSONObject;

class MainOfficialHandler extends JsonHttpResponseHandler {
    final MainActivity activity;

    MainOfficialHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                if (jsonObject.getJSONObject("header").getInt("result") == 0) {
                    long lastTime = jsonObject.getLong("body");
                    if (lastTime > PrefStore.getLastTui(activity)) {
                        activity.hasNewOfficial = true;
                    } else {
                        activity.hasNewOfficial = false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.updateDotVisibility();
    }
}
