/*
 * Completes a login for LoginActivity from the raw JSON reply. On result 0 it saves the body as
 * the auth code, loads user info, sends an "action_login" broadcast to registered receivers and
 * finishes the activity. Any other result, a malformed reply or a null response shows a toast
 * instead. onFinish hides the loading indicator after every outcome.
 */
package com.zentadex.kujiang;

import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import com.zentadex.kujiang.util.PrefStore;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends JsonHttpResponseHandler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (response != null) {
            try {
                if (response.getJSONObject("header").getInt("result") == 0) {
                    // The auth code is written before loadUserInfo, the broadcast and finish run,
                    // so all of them happen after it is stored.
                    PrefStore.setAuthCode(activity, response.getString("body"));
                    activity.loadUserInfo();

                    Intent intent = new Intent();
                    intent.setAction("action_login");
                    activity.sendBroadcast(intent);

                    activity.finish();
                } else {
                    activity.showToast("", activity);
                }
            } catch (JSONException e) {
                activity.showToast("" , activity);
            }
        } else {
            activity.showToast("", activity);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }
}
