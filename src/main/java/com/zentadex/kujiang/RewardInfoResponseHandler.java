/*
 * Sets up NewBookInfoActivity's reward area from a reward-info reply, and makes the reward layout
 * visible in every outcome. A body status other than "0" shows the reward icon and info, with the
 * body's name as text. Status "0", a nonzero result, missing JSON keys and request failure all
 * show the empty view and hide the icon and info. onFinish clears rewardLoading, which
 * GiftRainListener checks before ending the gift rain.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class RewardInfoResponseHandler extends JsonHttpResponseHandler {

    final NewBookInfoActivity activity;

    RewardInfoResponseHandler(NewBookInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getJSONObject("header").getInt("result") == 0) {
                if (response.getJSONObject("body").getString("status").equals("0")) {
                    activity.rewardLayout.setVisibility(View.VISIBLE);
                    activity.rewardEmpty.setVisibility(View.VISIBLE);
                    activity.rewardIcon.setVisibility(View.GONE);
                    activity.rewardInfo.setVisibility(View.GONE);
                } else {
                    activity.rewardLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE, unlike GONE in the other branches, keeps the empty view's space
                    // in the layout.
                    activity.rewardEmpty.setVisibility(View.INVISIBLE);
                    activity.rewardIcon.setVisibility(View.VISIBLE);
                    String name = response.getJSONObject("body").getString("name");
                    activity.rewardInfo.setVisibility(View.VISIBLE);
                    activity.rewardName.setText("" + name);
                }
            } else {
                activity.rewardLayout.setVisibility(View.VISIBLE);
                activity.rewardEmpty.setVisibility(View.VISIBLE);
                activity.rewardIcon.setVisibility(View.GONE);
                activity.rewardInfo.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A malformed reply falls back to the same empty state as status "0".
            activity.rewardLayout.setVisibility(View.VISIBLE);
            activity.rewardEmpty.setVisibility(View.VISIBLE);
            activity.rewardIcon.setVisibility(View.GONE);
            activity.rewardInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        activity.rewardLayout.setVisibility(View.VISIBLE);
        activity.rewardEmpty.setVisibility(View.VISIBLE);
        activity.rewardIcon.setVisibility(View.GONE);
        activity.rewardInfo.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        activity.rewardLoading = false;
    }

}
