// Stand-in for org.vbf.Dxsyzt, an unidentified SDK (not served): both calls do nothing.
package org.vbf;

import android.app.Activity;
import android.content.Context;

public class Dxsyzt {
    public static void init(Activity activity) {
    }

    public static void c(Context context, Activity activity, int code) {
    }
}
