/*
 * On a result-0 reply, drops the deleted review from reviewList, passes the list to the adapter,
 * removes its view from reviewContainer and updates reviewTotal. Any other result shows the
 * server's message instead.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.Review;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ReviewDeleteResponseHandler extends JsonHttpResponseHandler {

    final NewBookInfoActivity activity;
    private final Review review;
    private final int position;

    ReviewDeleteResponseHandler(NewBookInfoActivity activity, Review review, int position) {
        super();
        this.activity = activity;
        this.review = review;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int status = response.getJSONObject("header").getInt("result");
            String message = response.getJSONObject("header").getString("message");
            if (status == 0) {
                // position is the view index given when the handler was built, so it must still
                // match reviewContainer for the right view to be removed.
                activity.reviewList.remove(review);
                activity.reviewAdapter.setData(activity.reviewList);
                activity.reviewContainer.removeViewAt(position);
                // reviewTotal follows the local list size rather than a count from the server.
                activity.reviewTotal = activity.reviewList.size();
                activity.showMessage("", activity);
            } else {
                activity.showMessage(message, activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
