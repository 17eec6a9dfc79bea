// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): something that can be shared.
package com.umeng.socialize.media;

public interface UMediaObject {
}
