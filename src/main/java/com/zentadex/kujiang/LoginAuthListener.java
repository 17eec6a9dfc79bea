/*
 * Receives the result of a third-party sign-in through the Umeng social SDK for LoginActivity. A
 * non-empty uid in the returned bundle passes the platform and bundle on to handleSocialLogin. An
 * empty or missing uid, or a cancel, gives feedback and hides the loading indicator.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class LoginAuthListener implements SocializeListeners.UMAuthListener {

    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        // Errors are only logged, so this path leaves the loading indicator as it is.
        Log.i("", e.toString());
    }


    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        if (!TextUtils.isEmpty(value.getString("uid"))) {
            activity.handleSocialLogin(platform, value);
        } else {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            activity.dismissLoading();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.dismissLoading();
    }
}
