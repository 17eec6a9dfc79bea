/*
 * Shows a toast for the reply to a chapter-management request on ChapterManageActivity, using the
 * header's message when the result is non-zero; unlike the delete handler it leaves the chapter
 * list as it is.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ChapterManageResponseHandler extends JsonHttpResponseHandler {
    final ChapterManageActivity activity;

    ChapterManageResponseHandler(ChapterManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject json) {
        try {
            if (json.getJSONObject("header").getInt("result") == 0) {
                activity.showToast("", activity);
            } else {
                String message = json.getJSONObject(
                        "header")
                        .getString("message");
                activity.showToast(message, activity);
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, so the user gets no toast.
            e.printStackTrace();
        }
    }

}
