/*
 * Sets MainActivity's unread flag from the server's unread count and then refreshes the dot
 * indicator.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class MainUnreadHandler extends JsonHttpResponseHandler {
    final MainActivity activity;

    MainUnreadHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                if (jsonObject.getJSONObject("header").getInt("result") == 0) {
                    int unreadCount = jsonObject.getInt("body");
                    // Example: a count of 3 sets hasUnread to true, while 0 or a negative count
                    // sets it to false.
                    if (unreadCount > 0) {
                        activity.hasUnread = true;
                    } else {
                        activity.hasUnread = false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the dot is refreshed even for a null or malformed
        // reply, using the previous hasUnread.
        activity.updateDotVisibility();
    }
}
