// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served): there is no WeChat app here, so sendReq
// hands the request nowhere and answers false: nothing is paid and no sign-in happens.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
