/*
 * Receives the server's answer after a comment is posted from NewReadBookActivity, and touches
 * only that activity's comment popup and toasts.
 */
package com.zentadex.kujiang;

import android.widget.EditText;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发弹幕(章评): 成功就清空输入并关上输入框, 否则提示服务端的消息.
 */
class CommentResponseHandler extends JsonHttpResponseHandler {
    final NewReadBookActivity activity;

    CommentResponseHandler(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getJSONObject("header").getInt("result") == 0) {
                activity.showToast("发送成功", activity);
                // The popup may not exist; when it does, its input is emptied before dismissing so
                // reopening it starts blank.
                if (activity.commentPopup != null) {
                    ((EditText) activity.commentPopup.getContentView().findViewById(R.id.et_comment)).setText("");
                    activity.commentPopup.dismiss();
                }
            } else {
                // getString throws if message is missing, which lands in the catch and shows
                // nothing.
                activity.showToast(response.getJSONObject("header").getString("message"), activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // On a failed request the popup stays open with its text, so the user can send again.
        activity.showToast("发送失败", activity);
    }
}
