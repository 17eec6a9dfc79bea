package com.zentadex.kujiang;

class LeftSecondsTimerTask implements Runnable {
    final NewReadBookActivity activity;

    LeftSecondsTimerTask(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startTime = Long.parseLong(activity.readContent.getBody().getLeft_seconds()) * 1000;
        activity.handler.sendEmptyMessage(6);
    }
}
