/*
 * Hands a page of messages to MessageListActivity.showMessages on header result 0. onFinish runs
 * after success or failure, clears isLoading and stops the spinner that MessageScrollListener
 * switched on.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.MsgInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class MessageListHandler extends JsonResponseHandler<MsgInfo> {
    final MessageListActivity activity;

    MessageListHandler(MessageListActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, MsgInfo msgInfo) {
        if (msgInfo.getHeader().getResult() == 0) {
            activity.showMessages(msgInfo.getBody());
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable throwable) {
    }

    @Override
    public void onFinish() {
        activity.isLoading = false;
        activity.swipeRefresh.setRefreshing(false);
    }
}
