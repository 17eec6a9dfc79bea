/*
 * Handles the server's reply to a chapter deletion from ChapterManageActivity. On header result 0
 * it removes the activity's selectedChapter from its chapter list and hands the list back to the
 * adapter; otherwise it shows the header's message.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ChapterDeleteResponseHandler extends JsonHttpResponseHandler {
    final ChapterManageActivity activity;

    ChapterDeleteResponseHandler(ChapterManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject json) {
        try {
            if (json.getJSONObject("header").getInt("result") == 0) {
                activity.showToast("", activity);
                // remove(Object) matches by equals, so selectedChapter must be an element of this
                // list, as the item click listener stores it; the adapter is reset and notified so
                // the row disappears.
                activity.chapters
                        .remove(activity.selectedChapter);
                activity.adapter.setData(activity.chapters);
                activity.adapter
                        .notifyDataSetChanged();
            } else {
                String message = json.getJSONObject(
                        "header")
                        .getString("message");
                activity.showToast(message, activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
