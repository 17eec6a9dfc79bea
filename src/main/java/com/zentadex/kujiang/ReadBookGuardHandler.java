/*
 * Builds the guard purchase dialog for the reader from the returned guard products. It passes the
 * book id and a name taken from bookDetail when that is loaded, or otherwise from bookName, and
 * registers the activity as the dialog's callback. Responses with an error result, no body or
 * fewer than six items leave rewardDialog unchanged.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.GuardInfo;
import com.zentadex.kujiang.util.GuardPurchaseDialog;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

/**
 * 阅读界面的守护商品: 做出守护购买弹窗(iv_dashang, tv_guard 用它).
 */
class ReadBookGuardHandler extends JsonResponseHandler<GuardInfo> {
    final NewReadBookActivity activity;

    ReadBookGuardHandler(NewReadBookActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, GuardInfo response) {
        // 弹窗要至少两组(金, 普)各3个商品
        if (response != null && response.getHeader().getResult() == 0 && response.getBody() != null && response.getBody().size() >= 6) {
            String name = activity.bookDetail != null ? activity.bookDetail.getV_book() : activity.bookName;
            activity.rewardDialog = new GuardPurchaseDialog(activity, response.getBody(), activity.bookId, name);
            activity.rewardDialog.setCallback(activity);
        }
    }
}
