/*
 * Handles the reply to unlocking the current chapter in NewReadBookActivity. On result 0 it
 * toasts, cancels the activity handler's message 6, and reloads the chapter. Any other result
 * shows the server's message, and a network failure shows a fixed one.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解封本章(酷币或解封卡): 成功后停下倒计时并重新载入本章, 否则提示服务端的消息(如余额不足).
 */
class BuyChapterResponseHandler extends JsonHttpResponseHandler {
    final NewReadBookActivity activity;

    BuyChapterResponseHandler(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getJSONObject("header").getInt("result") == 0) {
                activity.showToast("解封成功", activity);
                // Message 6 is removed before the reload, so a pending message cannot act on the
                // chapter that was just unlocked.
                activity.handler.removeMessages(6);
                activity.loadCurrentChapter();
            } else {
                activity.showToast(response.getJSONObject("header").getString("message"), activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a transport failure lands here. A server rejection is handled in onSuccess.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.showToast("解封失败", activity);
    }
}
