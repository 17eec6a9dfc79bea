// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): QZone share content.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
