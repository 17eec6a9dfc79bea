/*
 * Applies the server's answer to a toggle request on one review from the book info screen. On
 * result 0 it flips the review's renshe_status locally and refreshes the adapter and the row at
 * the given position; otherwise it shows the server message.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.Review;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ReviewLikeJsonHandler extends JsonHttpResponseHandler {
    final NewBookInfoActivity activity;
    private final Review review;
    /**
     * The row index at request time, passed to refreshReviewAt.
     */
    private final int position;

    ReviewLikeJsonHandler(NewBookInfoActivity activity, Review review, int position) {
        this.activity = activity;
        this.review = review;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int result = response.getJSONObject("header").getInt("result");
            // The message is read before the result check, so a reply without it throws
            // JSONException even on success, and the status is not flipped.
            String message = response.getJSONObject("header").getString("message");
            if (result == 0) {
                // toggle the review's status locally after the server accepted it
                if (this.review.getRenshe_status().equals("1")) {
                    this.review.setRenshe_status("0");
                } else {
                    this.review.setRenshe_status("1");
                }
                activity.reviewAdapter.notifyDataSetChanged();
                activity.reviewView.refreshReviewAt(this.position);
                activity.showMessage("", activity);
                return;
            }
            activity.showMessage(message, activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
