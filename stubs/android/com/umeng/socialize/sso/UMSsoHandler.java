// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): a platform's sign-in handler. The stand-in
// starts no sign-in screen, so no activity result is ever meant for it.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
    private static int nextRequestCode = 5650;
    private final int requestCode = nextRequestCode++;
    private String targetUrl;

    public int getRequestCode() {
        return requestCode;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
