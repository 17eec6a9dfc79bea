/*
 * Applies a sign-in reply to NewBookInfoActivity. With result 0 and a body, it hides the sign-in
 * button, shows the continuous count, sets signedIn and passes active value, continuous count and
 * sort to showSignIn. A nonzero result shows the header message when there is one, and failures
 * are ignored.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.zentadex.kujiang.entity.SignInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.StringUtil;

import java.lang.reflect.Type;

class SignInResponseHandler extends JsonResponseHandler<SignInfo> {

    final NewBookInfoActivity activity;

    SignInResponseHandler(NewBookInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, SignInfo signInfo) {
        // A null reply, or result 0 without a body, changes nothing.
        if (signInfo != null) {
            if (signInfo.getHeader().getResult() == 0) {
                if (signInfo.getBody() != null) {
                    activity.signInButton.setVisibility(View.GONE);
                    activity.signInCount.setVisibility(View.VISIBLE);
                    activity.signInCount.setText("" + String.valueOf(signInfo.getBody().getContinuous()) + "");
                    activity.signedIn = true;
                    activity.showSignIn(signInfo.getBody().getActive_value(), signInfo.getBody().getContinuous(), signInfo.getBody().getSort());
                }
            } else if (!StringUtil.isEmpty(signInfo.getHeader().getMessage())) {
                activity.showMessage(signInfo.getHeader().getMessage(), activity);
            }
        }
    }

    @Override
    public void onFailure(int i, Throwable throwable) {
    }

}
