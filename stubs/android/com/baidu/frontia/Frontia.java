// Stand-in for Baidu Frontia (com.baidu.frontia, not served): entry point of its sign-in service.
package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.api.FrontiaAuthorization;

public class Frontia {
    private static final FrontiaAuthorization AUTHORIZATION = new FrontiaAuthorization();

    public static boolean init(Context context, String apiKey) {
        return true;
    }

    public static FrontiaAuthorization getAuthorization() {
        return AUTHORIZATION;
    }
}
