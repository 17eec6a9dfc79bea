package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ReadContentInfo;

class LeftSecondsTimerTask implements Runnable {
    final NewReadBookActivity activity;
    // The pay page's answer the countdown was posted for.
    final ReadContentInfo content;

    LeftSecondsTimerTask(NewReadBookActivity activity) {
        this.activity = activity;
        this.content = activity.readContent;
    }

    @Override
    public void run() {
        // A chapter turned to within the second has its own answer (a member-only one has no
        // left_seconds), so the countdown starts only while the pay page still shows.
        if (activity.readContent != content) {
            return;
        }
        activity.startTime = Long.parseLong(activity.readContent.getBody().getLeft_seconds()) * 1000;
        activity.handler.sendEmptyMessage(6);
    }
}
