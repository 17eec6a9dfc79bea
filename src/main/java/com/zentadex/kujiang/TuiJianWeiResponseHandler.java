/*
 * Stores the recommendation body from a reply with result 0 on the reader. Nothing is shown, and a
 * nonzero result keeps any earlier value.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.TuiJianWeiInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class TuiJianWeiResponseHandler extends JsonResponseHandler<TuiJianWeiInfo> {
    final NewReadBookActivity activity;

    TuiJianWeiResponseHandler(NewReadBookActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, TuiJianWeiInfo response) {
        if (response.getHeader().getResult() == 0) {
            activity.recommend = response.getBody();
        }
    }
}
