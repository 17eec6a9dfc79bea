/*
 * Shows the server's header message for a guild action reply on GuildDetailActivity and, on result
 * 0, disables the activity's joinButton.
 */
package com.zentadex.kujiang;

import android.graphics.Color;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class GuildDetailStatusHandler extends JsonHttpResponseHandler {
    final GuildDetailActivity activity;
    GuildDetailStatusHandler(GuildDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        try {
            int result = jsonObject.getJSONObject("header").getInt("result");
            // The message is read before the result is checked, so it is toasted for success and
            // failure alike. A reply without it throws before the toast, and nothing is shown or
            // changed.
            String message = jsonObject.getJSONObject("header").getString("message");
            activity.showToast(message, activity);
            // On success the button is greyed with #999999 and made unclickable, so it cannot be
            // pressed again.
            if (result == 0) {
                activity.joinButton.setText("");
                activity.joinButton.setBackgroundColor(Color.parseColor("#999999"));
                activity.joinButton.setClickable(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
