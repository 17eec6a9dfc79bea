// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): WeChat sign-in and share handler.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    /** The stand-in shows no toasts. */
    public void showCompressToast(boolean show) {
    }

    public UMWXHandler setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
        return this;
    }

    /** The stand-in's tokens do not expire. */
    public void setRefreshTokenAvailable(boolean available) {
    }
}
