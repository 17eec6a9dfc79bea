/*
 * Reads a chapter text file off the UI thread and posts its content to the reader's handler as a
 * kind-1 message, the kind ReadBookHandler passes to showPlainText.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.os.Message;

import com.zentadex.kujiang.util.FileUtils;

class ContentDecodeThread extends Thread {
    final NewReadBookActivity activity;
    private final String path;

    ContentDecodeThread(NewReadBookActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        String content = FileUtils.readFileText(this.path);
        Message msg = new Message();
        Bundle data = new Bundle();
        // The text travels under the key content, the key ReadBookHandler reads back.
        data.putString("content", content);
        msg.what = 1;
        msg.setData(data);
        activity.handler.sendMessage(msg);
    }
}
