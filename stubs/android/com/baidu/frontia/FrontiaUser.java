// Stand-in for Baidu Frontia (com.baidu.frontia, not served): a signed-in account, with an id and a token
// made from the platform's name.
package com.baidu.frontia;

public class FrontiaUser {
    private final String platform;

    public FrontiaUser(String platform) {
        this.platform = platform.toLowerCase();
    }

    public String getAccessToken() {
        return platform + "-token";
    }

    public String getMediaUserId() {
        return platform + "-uid";
    }

    public static class FrontiaUserDetail {
        private final String name;

        public FrontiaUserDetail(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return "";
        }

        public String getBirthday() {
            return "";
        }

        public String getHeadUrl() {
            return "";
        }
    }
}
