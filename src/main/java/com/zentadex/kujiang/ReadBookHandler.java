/*
 * Runs UI updates for the reader, chosen by message kind: 1 shows decoded chapter text, 2 a fixed
 * message, 3 the clock, 4 one danmu item, 5 a danmu reload and 6 one countdown tick.
 */
package com.zentadex.kujiang;

import android.os.Handler;
import android.os.Message;

import com.zentadex.kujiang.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class ReadBookHandler extends Handler {
    final NewReadBookActivity activity;

    ReadBookHandler(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showPlainText(msg.getData().getString("content"));
                return;
            case 2:
                activity.showMessage("", activity);
                return;
            case 3:
                // The clock shows in 24-hour hours and minutes, such as 21:07.
                String dateStr = new SimpleDateFormat("HH:mm").format(new Date());
                activity.timeView.setText(dateStr);
                return;
            case 4:
                try {
                    // arg1 carries the index of the danmu item to show.
                    int index = msg.arg1;
                    String text = activity.danmuConfig.getItems().get(index).getContent();
                    String avatar = activity.danmuConfig.getItems().get(index).getImg_url();
                    // The size is the minimum times a random factor in [1, 1 + range): a minimum
                    // of 14 with a range of 0.5 gives 14 up to just under 21.
                    float textSize = (float) (activity.danmuConfig.getMinTextSize() * (1.0d + (Math.random() * activity.danmuConfig.getRange())));
                    int color = activity.danmuConfig.getColor();
                    if (!StringUtil.isEmpty(text)) {
                        activity.showDanmu(text, avatar, textSize, color);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 5:
                activity.loadDanmu();
                return;
            case 6:
                // count the remaining time down once per second
                if (activity.startTime >= 1000) {
                    activity.startTime -= 1000;
                    activity.countDownView.setText("解封印倒计时:" + StringUtil.formatTime(activity.startTime));
                    activity.handler.sendEmptyMessageDelayed(6, 1000);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
