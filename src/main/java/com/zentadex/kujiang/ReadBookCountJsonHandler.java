/*
 * Shows the reader's comment count as the text of its comment button, and hides the button when
 * the count is zero or less.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ReadBookCountJsonHandler extends JsonHttpResponseHandler {
    final NewReadBookActivity activity;

    ReadBookCountJsonHandler(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response != null && response.getJSONObject("header").getInt("result") == 0) {
                // The body is a plain number string. A non-numeric body makes parseInt throw
                // NumberFormatException, which the JSONException catch does not cover.
                String countText = response.getString("body");
                if (Integer.parseInt(countText) > 0) {
                    activity.commentButton.setVisibility(View.VISIBLE);
                    activity.commentButton.setText(countText);
                    return;
                }
                // INVISIBLE rather than GONE keeps the button's space in the layout. A nonzero
                // result leaves the button as it was.
                activity.commentButton.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
