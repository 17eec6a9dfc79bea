// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): its log, written to android.util.Log.
package com.umeng.socialize.utils;

public class Log {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
