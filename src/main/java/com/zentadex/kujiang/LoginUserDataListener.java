/*
 * Takes the platform user profile and, together with the authorization bundle from the earlier
 * step, hands both to LoginActivity.buildLoginParams.
 */
package com.zentadex.kujiang;

import android.os.Bundle;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class LoginUserDataListener implements SocializeListeners.UMDataListener {

    final LoginActivity activity;

    private final Bundle bundle;

    LoginUserDataListener(LoginActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // 获取用户信息
        try {
            activity.buildLoginParams(info, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("", activity);
        }
    }
}
