// Stand-in for Baidu Frontia (com.baidu.frontia, not served): the application base class.
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

public class FrontiaApplication extends Application {
    /** The stand-in has no services to set up. */
    public static void initFrontiaApplication(Context context) {
    }
}
