// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): hands out the service.
package com.umeng.socialize.controller;

public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
