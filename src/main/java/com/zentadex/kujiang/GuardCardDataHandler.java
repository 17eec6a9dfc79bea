/*
 * Loads a single guard card into GuardCardDetailActivity from the raw JSON reply. On result 0 the
 * body string is mapped to a GuardCard with fastjson, stored on the activity, and then
 * bindGuardCard is called.
 */
package com.zentadex.kujiang;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.GuardCard;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class GuardCardDataHandler extends JsonHttpResponseHandler {

    final GuardCardDetailActivity activity;

    GuardCardDataHandler(GuardCardDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONObject("header").getInt("result") == 0) {
                activity.guardCard = JSON.parseObject(jsonObject.getString("body"), GuardCard.class);
                activity.bindGuardCard();
            }
        } catch (JSONException e) {
            // A missing header, result or body key only logs the stack trace, and the activity
            // keeps whatever guardCard it had before.
            e.printStackTrace();
        }
    }

}
