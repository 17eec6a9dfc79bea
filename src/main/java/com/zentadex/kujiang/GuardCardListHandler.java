/*
 * Delivers the guard-card list body to GuardCardActivity.showGuardCards when the header result is
 * 0. In onFinish it clears the loading flag and stops the swipe-refresh spinner, whether the
 * request succeeded or failed.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.GuardCardInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class GuardCardListHandler extends JsonResponseHandler<GuardCardInfo> {
    final GuardCardActivity activity;

    GuardCardListHandler(GuardCardActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, GuardCardInfo guardCardInfo) {
        if (guardCardInfo.getHeader().getResult() == 0) {
            activity.showGuardCards(guardCardInfo.getBody());
        }
    }

    @Override
    public void onFinish() {
        activity.loading = false;
        activity.swipeRefresh.setRefreshing(false);
    }
}
