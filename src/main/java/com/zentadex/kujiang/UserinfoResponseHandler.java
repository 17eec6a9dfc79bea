/*
 * Sets the reader's breakEnabled flag from the group in a user-info reply with result 0.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.Userinfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class UserinfoResponseHandler extends JsonResponseHandler<Userinfo> {
    final NewReadBookActivity activity;

    UserinfoResponseHandler(NewReadBookActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Userinfo response) {
        if (response != null && response.getHeader().getResult() == 0) {
            // Group 1 turns breakEnabled off and any other group turns it on. A null group throws,
            // and a nonzero result leaves the flag unchanged.
            if (response.getBody().getGroup().equals("1")) {
                activity.breakEnabled = false;
            } else {
                activity.breakEnabled = true;
            }
        }
    }
}
