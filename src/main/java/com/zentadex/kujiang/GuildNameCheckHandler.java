/*
 * Handles the reply to a guild-name check for GuildNameActivity. When the server answers result 0,
 * it opens GuildInfoActivity for a result, carrying the activity's guildName and bookId as the
 * "name" and "book" extras. Otherwise it toasts the server's message. onFinish stops the spinner
 * and clears submitting after either outcome.
 */
package com.zentadex.kujiang;

import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class GuildNameCheckHandler extends JsonHttpResponseHandler {
    final GuildNameActivity activity;

    GuildNameCheckHandler(GuildNameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONObject("header").getInt("result") == 0) {
                Intent intent = new Intent(activity, GuildInfoActivity.class);
                intent.putExtra("name", activity.guildName);
                intent.putExtra("book", activity.bookId);
                // Request code 1 identifies this return when GuildInfoActivity finishes and
                // onActivityResult is called.
                activity.startActivityForResult(intent, 1);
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
        activity.submitting = false;
    }
}
