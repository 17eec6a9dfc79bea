/*
 * On a result-0 reply, raises the liked review's zan_count by one in place and refreshes the
 * review adapter. A nonzero result shows the server's message instead.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.Review;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ReviewLikeResponseHandler extends JsonHttpResponseHandler {

    final NewBookInfoActivity activity;
    private final Review review;

    ReviewLikeResponseHandler(NewBookInfoActivity activity, Review review) {
        super();
        this.activity = activity;
        this.review = review;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Result and message are both read before branching, so a header without a message
            // skips the update even when the result is 0.
            int status = response.getJSONObject("header").getInt("result");
            String message = response.getJSONObject("header").getString("message");
            if (status == 0) {
                // zan_count is held as a string, so it is parsed, incremented and written back;
                // for example "12" becomes "13".
                int like = Integer.parseInt(review.getZan_count());
                ++like;
                review.setZan_count("" + like);
                activity.reviewAdapter.notifyDataSetChanged();
                activity.showMessage("", activity);
            } else {
                activity.showMessage(message, activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
