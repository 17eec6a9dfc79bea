/*
 * Turns battery broadcasts into a whole-number percentage for the reader's battery view.
 */
package com.zentadex.kujiang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * 电量变化: 换算成百分比给阅读界面的电池图标.
 */
class BatteryReceiver extends BroadcastReceiver {
    final NewReadBookActivity activity;

    BatteryReceiver(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // The defaults of level 0 and scale 100 apply when the extras are absent. The scale > 0
        // check prevents division by zero, and a null view is skipped.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (scale > 0 && activity.batteryView != null) {
            // Integer arithmetic truncates. For example, level 45 with scale 50 gives 4500 / 50 =
            // 90, and level 1 with scale 3 gives 33.
            activity.batteryView.setPower(level * 100 / scale);
        }
    }
}
