/*
 * Builds the guard purchase dialog from a guard info reply, so the dialog is created only after a
 * reply with result 0.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.GuardInfo;
import com.zentadex.kujiang.util.GuardPurchaseDialog;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class GuardInfoResponseHandler extends JsonResponseHandler<GuardInfo> {
    final NewBookInfoActivity activity;

    GuardInfoResponseHandler(NewBookInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, GuardInfo response) {
        if (response.getHeader().getResult() == 0) {
            // The book id is passed in its string form, and the activity itself becomes the
            // dialog's callback. A nonzero result keeps any earlier dialog.
            activity.guardDialog = new  GuardPurchaseDialog(activity, response.getBody(), new StringBuilder(String.valueOf(activity.bookId)).toString(), activity.bookName);
            activity.guardDialog.setCallback(activity);
        }
    }
}
