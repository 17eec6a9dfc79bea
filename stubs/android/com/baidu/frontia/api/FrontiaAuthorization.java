// Stand-in for Baidu Frontia (com.baidu.frontia, not served): sign-in answers as the platform does once
// the user approves.
package com.baidu.frontia.api;

import android.app.Activity;

import com.baidu.frontia.FrontiaUser;

import java.util.ArrayList;

public class FrontiaAuthorization {
    public enum MediaType {
        BAIDU
    }

    public void authorize(Activity activity, String platform, ArrayList<String> scopes, FrontiaAuthorizationListener.AuthorizationListener listener) {
        // Answers at once; the real SDK waits for its sign-in screen.
        listener.onSuccess(new FrontiaUser(platform));
    }

    public void getUserInfo(String platform, FrontiaAuthorizationListener.UserInfoListener listener) {
        listener.onSuccess(new FrontiaUser.FrontiaUserDetail(platform.toLowerCase() + " user"));
    }
}
