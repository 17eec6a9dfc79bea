/*
 * Stores the img_key from a result-0 reply in GuildHeadActivity.imgKey, or toasts the server's
 * message otherwise. onFinish stops the spinner and makes saveButton clickable again after either
 * outcome.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class GuildHeadImgHandler extends JsonHttpResponseHandler {
    final GuildHeadActivity activity;

    GuildHeadImgHandler(GuildHeadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONObject("header").getInt("result") == 0) {
                // Overwrites any earlier key, so only the latest successful reply counts.
                activity.imgKey = jsonObject.getJSONObject("body").getString("img_key");
            } else {
                String message = jsonObject.getJSONObject("header").getString("message");
                activity.showToast(message, activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        activity.swipeRefresh.setRefreshing(false);
        // Re-enabled here rather than in onSuccess, so a failed request does not leave saving
        // blocked.
        activity.saveButton.setClickable(true);
    }
}
