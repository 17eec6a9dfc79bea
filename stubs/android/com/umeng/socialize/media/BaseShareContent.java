// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): share title, link and media.
package com.umeng.socialize.media;

public class BaseShareContent extends SimpleShareContent {
    private String title;
    private String targetUrl;
    private UMediaObject shareMedia;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMediaObject shareMedia) {
        this.shareMedia = shareMedia;
    }
}
