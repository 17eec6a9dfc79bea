// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): the shared entity a share reports.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
