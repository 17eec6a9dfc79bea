/*
 * Turns integer message codes into UI updates on a NewBookInfoActivity, so worker threads such as
 * the chapter sync and download parser can report back. Codes 3 and 4 swap the share and download
 * icons between two drawable sets. Codes 1 and 2 end a chapter sync or a failed download parse,
 * and both remove downloadKey from the application-wide download response map.
 */
package com.zentadex.kujiang;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zentadex.kujiang.application.MainApplication;

class ActivityMessageHandler extends Handler {

    final NewBookInfoActivity activity;

    /**
     * The no-argument super constructor binds the handler to the looper of the thread that
     * constructs it, so every message is handled there.
     */
    ActivityMessageHandler(NewBookInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                activity.shareButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_bookinfo_share_t));
                activity.downloadButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_bookinfo_download_t));
                break;
            case 4:
                activity.shareButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_bookinfo_share));
                activity.downloadButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_bookinfo_download));
                break;
            case 1:
                // chapter sync finished
                if (!activity.downloadFailed) {
                    try {
                        // If reading bookDetail throws, for example while it is still null, the
                        // catch shows the message without the getV_book value.
                        activity.showMessage("" + activity.bookDetail.getV_book() + "", activity);
                    } catch (Exception e) {
                        activity.showMessage("", activity);
                    }
                } else {
                    activity.showMessage("", activity);
                    // Negating the flag while it is true resets downloadFailed to false, so the
                    // next sync starts without a stale failure.
                    activity.downloadFailed = !activity.downloadFailed;
                }
                // Both branches end here, so chapters are marked ready and the loading view is
                // hidden whatever message was shown.
                activity.chaptersReady = true;
                activity.loadingView.setVisibility(View.GONE);
                MainApplication.getInstance().getDownloadResponses().remove(activity.downloadKey);
                break;
            case 2:
                // download response could not be parsed
                activity.showMessage("", activity);
                MainApplication.getInstance().getDownloadResponses().remove(activity.downloadKey);
                break;
            default:
                break;
        }
    }

}
