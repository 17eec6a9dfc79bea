/*
 * Runs on the Looper of its creating thread and updates the owning UpdateDialog: PROGRESS_MSG
 * copies owner.progress into the progress bar, INSTALL_MSG calls installApk, and other codes are
 * ignored.
 */
package com.zentadex.kujiang.util;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateDialog owner;

    UpdateHandler(UpdateDialog updateDialog){
        this.owner = updateDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UpdateDialog.PROGRESS_MSG: {
                owner.progressBar.setProgress(owner.progress);
            }
            break;
            case UpdateDialog.INSTALL_MSG: {
                owner.installApk();
            }
            break;
        }
        super.handleMessage(msg);
    }
}
