/*
 * Handles the reply to a gift sent from NewBookInfoActivity by reading header.result. Result 0
 * swaps the activity's loadingImage to the zzang_anim drawable and replays it. Every other result,
 * and any failure, only calls showMessage.
 */
package com.zentadex.kujiang;

import android.graphics.drawable.AnimationDrawable;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class SendGiftResponseHandler extends JsonHttpResponseHandler {

    final NewBookInfoActivity activity;

    SendGiftResponseHandler(NewBookInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (response != null) {
            try {
                // A reply without header or result throws JSONException, which is printed and
                // shows nothing.
                int status = response.getJSONObject("header").getInt("result");
                if (status == 0) {
                    activity.loadingImage.setImageResource(R.drawable.zzang_anim);
                    // The cast needs zzang_anim to be an animation drawable; stop before start
                    // restarts it from the first frame even if it was already running.
                    activity.loadingAnimation = (AnimationDrawable) activity.loadingImage.getDrawable();
                    activity.loadingAnimation.stop();
                    activity.loadingAnimation.start();
                    activity.showMessage("", activity);
                } else if (status == 1) {
                    activity.showMessage("", activity);
                } else {
                    activity.showMessage("", activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        activity.showMessage("", activity);
    }

}
