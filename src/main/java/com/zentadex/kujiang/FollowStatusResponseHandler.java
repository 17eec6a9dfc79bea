/*
 * Applies a follow-related reply to NewBookInfoActivity's following flag and to its follow and
 * unfollow buttons, with mode selecting how the reply is read. With result 0, mode 1 shows not
 * following, mode 2 switches to following, and any other mode switches to not following; the last
 * two also show a message. Result 1 changes the state only in mode 1, where it shows following.
 * onFinish clears followRequesting after every reply.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class FollowStatusResponseHandler extends JsonHttpResponseHandler {

    final NewBookInfoActivity activity;
    /**
     * Only 1 and 2 have their own branches; any other value takes the final else branch when the
     * result is 0.
     */
    private final int mode;

    FollowStatusResponseHandler(NewBookInfoActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (response != null) {
            try {
                // A missing header or result key throws JSONException, which is logged and leaves
                // the buttons as they were.
                if (response.getJSONObject("header").getInt("result") == 0) {
                    if (mode == 1) {
                        activity.followButton.setSelected(false);
                        activity.following = false;
                        activity.followButton.setVisibility(View.VISIBLE);
                        activity.unfollowButton.setVisibility(View.GONE);
                    } else if (mode == 2) {
                        activity.following = true;
                        activity.followButton.setSelected(true);
                        activity.followButton.setVisibility(View.GONE);
                        activity.unfollowButton.setVisibility(View.VISIBLE);
                        activity.showMessage("", activity);
                    } else {
                        activity.following = false;
                        activity.followButton.setSelected(false);
                        activity.followButton.setVisibility(View.VISIBLE);
                        activity.unfollowButton.setVisibility(View.GONE);
                        activity.showMessage("", activity);
                    }
                } else if (response.getJSONObject("header").getInt("result") == 1) {
                    if (mode == 1) {
                        activity.followButton.setSelected(true);
                        activity.following = true;
                        activity.followButton.setVisibility(View.GONE);
                        activity.unfollowButton.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish() {
        activity.followRequesting = false;
    }

}
