/*
 * Hands the body of an unread-info reply to the message screen when the header result is 0.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.UnreadInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class UnreadInfoResponseHandler extends JsonResponseHandler<UnreadInfo> {
    final NewMessageActivity activity;

    UnreadInfoResponseHandler(NewMessageActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, UnreadInfo response) {
        if (response.getHeader().getResult() == 0) {
            activity.showUnreadInfo(response.getBody());
        }
    }

    /**
     * The empty override means a failed request shows nothing and leaves the screen unchanged.
     */
    @Override
    public void onFailure(int statusCode, Throwable exceptionType) {
    }
}
