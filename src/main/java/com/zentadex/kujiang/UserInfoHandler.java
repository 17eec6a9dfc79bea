/*
 * Caches the logged-in user's profile. A Userinfo response with result 0 has its body serialized
 * back to JSON by fastjson and stored through PrefStore.setUserInfo.
 */
package com.zentadex.kujiang;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.Userinfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

class UserInfoHandler extends JsonResponseHandler<Userinfo> {

    final LoginActivity activity;

    UserInfoHandler(LoginActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Userinfo response){
        // Each link in the chain is checked for null, so an incomplete response leaves the stored
        // profile untouched instead of throwing.
        if (response != null && response.getHeader() != null && response.getHeader().getResult() == 0 && response.getBody() != null) {
            PrefStore.setUserInfo(activity, JSON.toJSONString(response.getBody()));
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable throwable) {
    }
}
