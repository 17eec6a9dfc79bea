// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): share text and image.
package com.umeng.socialize.media;

public class SimpleShareContent implements UMediaObject {
    private String shareContent;
    private UMImage shareImage;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
