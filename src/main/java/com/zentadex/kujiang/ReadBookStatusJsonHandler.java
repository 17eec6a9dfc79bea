package com.zentadex.kujiang;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ReadBookStatusJsonHandler extends JsonHttpResponseHandler {
    final NewReadBookActivity activity;
    /**
     * Mode 1 or 2; with any other value a successful reply does nothing.
     */
    private final int mode;

    ReadBookStatusJsonHandler(NewReadBookActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (response != null) {
            try {
                // In mode 1, result 0 clears backConfirmed. In mode 2, result 0 sets it, shows a
                // message and closes the reader.
                if (response.getJSONObject("header").getInt("result") == 0) {
                    if (this.mode == 1) {
                        activity.backConfirmed = false;
                    } else if (this.mode == 2) {
                        activity.backConfirmed = true;
                        activity.showMessage("", activity);
                        activity.finish();
                    }
                } else if (response.getJSONObject("header").getInt("result") == 1 && this.mode == 1) {
                    activity.backConfirmed = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
