/*
 * Records a login streak for LoginTaskActivity. On result 0, the body's continue_days and
 * last_date are saved through PrefStore, and then refreshDays is called.
 */
package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import com.zentadex.kujiang.util.PrefStore;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTaskHandler extends JsonHttpResponseHandler {
    final LoginTaskActivity activity;

    LoginTaskHandler(LoginTaskActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONObject("header").getInt("result") == 0) {
                // The two writes happen in order, so if last_date is missing, continue_days is
                // already saved while refreshDays is skipped and only a stack trace is logged.
                PrefStore.setContinueNum(activity, jsonObject.getJSONObject("body").getInt("continue_days"));
                PrefStore.setContinueDate(activity, jsonObject.getJSONObject("body").getString("last_date"));
                activity.refreshDays();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
    }
}
