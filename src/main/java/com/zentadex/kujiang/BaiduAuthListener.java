/*
 * Relays the outcome of a Frontia authorization to LoginActivity. Success moves on to fetching the
 * user's profile. Failure or cancellation only hides the loading indicator, and the error code and
 * message are not used.
 */
package com.zentadex.kujiang;

import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorizationListener;

class BaiduAuthListener implements FrontiaAuthorizationListener.AuthorizationListener {
    final LoginActivity activity;

    BaiduAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FrontiaUser frontiaUser) {
        activity.fetchBaiduUserInfo(frontiaUser);
    }

    @Override
    public void onFailure(int i, String s) {
        activity.dismissLoading();
    }

    @Override
    public void onCancel() {
        activity.dismissLoading();
    }
}
