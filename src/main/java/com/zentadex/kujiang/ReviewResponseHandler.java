/*
 * Reads a chapter's review list for the reader and opens ReplyActivity on the first review in the
 * array. It passes the book id as an int along with that review's id. An error result shows the
 * server message, and a missing or empty reviews array shows a notice instead.
 */
package com.zentadex.kujiang;

import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本章的章评: 打开最新一条章评的回复页; 没有章评时提示.
 */
class ReviewResponseHandler extends JsonHttpResponseHandler {
    final NewReadBookActivity activity;

    ReviewResponseHandler(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getJSONObject("header").getInt("result") != 0) {
                activity.showToast(response.getJSONObject("header").getString("message"), activity);
                return;
            }
            JSONArray reviews = response.getJSONObject("body").optJSONArray("reviews");
            if (reviews == null || reviews.length() == 0) {
                activity.showToast("本章还没有章评", activity);
                return;
            }
            Intent intent = new Intent(activity, ReplyActivity.class);
            // ReplyActivity reads book with getIntExtra, so the string bookId is parsed to an int
            // here.
            intent.putExtra("book", Integer.parseInt(activity.bookId));
            intent.putExtra("review", reviews.getJSONObject(0).getString("review"));
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
