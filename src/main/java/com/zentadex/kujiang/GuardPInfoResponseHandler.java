/*
 * Hands the body of a GuardPInfo reply to showGuardP when the header result is 0. Any other result
 * is dropped without feedback.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.GuardPInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class GuardPInfoResponseHandler extends JsonResponseHandler<GuardPInfo> {
    final NewBookInfoActivity activity;

    GuardPInfoResponseHandler(NewBookInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, GuardPInfo response) {
        if (response.getHeader().getResult() == 0) {
            activity.showGuardP(response.getBody());
        }
    }
}
