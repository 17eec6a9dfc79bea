// Small replacement for NoHttp 1.0.x (com.yolanda.nohttp): its log, written to android.util.Log.
package com.yolanda.nohttp;

import android.util.Log;

public class Logger {
    public static void e(String message) {
        Log.e("NoHttp", message);
    }
}
