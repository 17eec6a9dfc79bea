/*
 * Displays a book's fan value on NewBookInfoActivity when the reply has header result 0 and a
 * body. onFinish clears fanLoading on success and failure alike.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.FanValueInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class FanValueResponseHandler extends JsonResponseHandler<FanValueInfo> {

    final NewBookInfoActivity activity;

    FanValueResponseHandler(NewBookInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.fanLoading = false;
    }

    @Override
    public void onSuccess(int i, FanValueInfo info) {
        // A null reply, a nonzero result or a missing body leaves the view untouched.
        if (info != null && info.getHeader().getResult() == 0 && info.getBody() != null) {
            activity.showFanValue(info.getBody());
        }
    }

}
