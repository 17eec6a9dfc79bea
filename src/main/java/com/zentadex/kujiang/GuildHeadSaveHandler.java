/*
 * Completes a save on GuildHeadActivity. Result 0 shows a toast, sets result code 200 for the
 * caller and closes the activity; any other result only shows a toast.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class GuildHeadSaveHandler extends JsonHttpResponseHandler {
    final GuildHeadActivity activity;
    GuildHeadSaveHandler(GuildHeadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONObject("header").getInt("result") == 0) {
                activity.showToast("", activity);
                // The caller receives 200 in onActivityResult, and setResult must come before
                // finish for the code to be delivered.
                activity.setResult(200);
                activity.finish();
            } else {
                activity.showToast("", activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
