/*
 * Receives the Frontia profile that follows a successful authorization and combines it with the
 * authorized user's token and media id into the parameter map that LoginActivity submits for
 * login. On failure it shows the library's message instead.
 */
package com.zentadex.kujiang;

import com.baidu.frontia.FrontiaUser;
import com.baidu.frontia.api.FrontiaAuthorizationListener;

import java.util.HashMap;
import java.util.Map;

class BaiduUserInfoListener implements FrontiaAuthorizationListener.UserInfoListener {

    final LoginActivity activity;

    /**
     * The authorized user from the earlier step, kept because its access token and media user id
     * are not part of the profile detail.
     */
    private final FrontiaUser user;

    BaiduUserInfoListener(LoginActivity activity, FrontiaUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.showToast(message, activity);
    }

    @Override
    public void onSuccess(FrontiaUser.FrontiaUserDetail frontiaUserDetail) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", user.getAccessToken());
        params.put("baidu_uid", user.getMediaUserId());
        params.put("username", frontiaUserDetail.getName());
        params.put("sex", frontiaUserDetail.getSex()+"");
        params.put("birthday", frontiaUserDetail.getBirthday());
        params.put("portrait", frontiaUserDetail.getHeadUrl());
        activity.submitLogin(params);
    }
}
