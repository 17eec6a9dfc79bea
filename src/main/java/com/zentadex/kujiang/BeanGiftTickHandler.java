/*
 * Refreshes the gift countdown list once per second while kind-1 messages keep circulating.
 */
package com.zentadex.kujiang;

import android.os.Handler;
import android.os.Message;

class BeanGiftTickHandler extends Handler {
    final BeanGiftActivity activity;

    BeanGiftTickHandler(BeanGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.countdownAdapter.setNowTime(System.currentTimeMillis());
                activity.countdownAdapter.notifyDataSetChanged();
                // Each tick reposts itself one second later through the activity's handler, so the
                // loop runs until pending kind-1 messages are removed.
                activity.handler.sendEmptyMessageDelayed(1, 1000);
                return;
            default:
                return;
        }
    }
}
