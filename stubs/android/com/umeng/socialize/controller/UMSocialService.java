// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): sharing reports completion to its
// listener; sign-in answers as the platform does once the user approves, with an account id and a token
// made from the platform's name (kept in SharedPreferences, which OauthHelper reads).
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
    private UMediaObject shareMedia;

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public boolean setShareMedia(UMediaObject media) {
        shareMedia = media;
        return true;
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        // Nothing is posted, and the media from setShareMedia is never read; the real SDK posts it
        // to the platform before reporting, while here 200 comes at once.
        listener.onStart();
        listener.onComplete(platform, 200, new SocializeEntity());
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        String uid = uid(platform);
        context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE).edit().putString(platform.name(), token(platform)).apply();
        Bundle value = new Bundle();
        value.putString("uid", uid);
        value.putString("openid", uid);
        value.putString("unionid", uid);
        value.putString("access_token", token(platform));
        value.putString("ret", "0");
        listener.onComplete(value, platform);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Map<String, Object> info = new HashMap<>();
        info.put("uid", uid(platform));
        info.put("access_token", token(platform));
        info.put("screen_name", platform.name().toLowerCase() + " user");
        // Empty here; the real SDK fills these from the platform profile.
        info.put("profile_image_url", "");
        info.put("gender", "");
        info.put("location", "");
        info.put("description", "");
        listener.onComplete(200, info);
    }

    private static String uid(SHARE_MEDIA platform) {
        return platform.name().toLowerCase() + "-uid";
    }

    private static String token(SHARE_MEDIA platform) {
        return platform.name().toLowerCase() + "-token";
    }
}
