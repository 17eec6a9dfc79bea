// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): whether a platform has been signed in to.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {
    public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE).contains(platform.name());
    }
}
