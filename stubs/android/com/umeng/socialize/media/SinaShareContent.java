// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): Sina share content.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
