// Stand-in for Baidu Frontia (com.baidu.frontia, not served): sign-in and user-info callbacks.
package com.baidu.frontia.api;

import com.baidu.frontia.FrontiaUser;

public class FrontiaAuthorizationListener {
    public interface AuthorizationListener {
        void onSuccess(FrontiaUser user);

        void onFailure(int errorCode, String message);

        void onCancel();
    }

    public interface UserInfoListener {
        void onSuccess(FrontiaUser.FrontiaUserDetail detail);

        void onFailure(int errorCode, String message);
    }
}
