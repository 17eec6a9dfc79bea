/*
 * Receives a parsed ActivityInfo reply for the book info screen and hands its body to
 * showActivityInfo.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ActivityInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class ActivityInfoResponseHandler extends JsonResponseHandler<ActivityInfo> {
    final NewBookInfoActivity activity;

    ActivityInfoResponseHandler(NewBookInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, ActivityInfo response) {
        // A null reply or a nonzero header result leaves the screen unchanged.
        if (response != null && response.getHeader().getResult() == 0) {
            activity.showActivityInfo(response.getBody());
        }
    }
}
