/*
 * Two-step update prompt: show opens a message dialog with the new version name; tv_done swaps it
 * for a download dialog and runs downloadTask on a new thread, while tv_cancel either just closes
 * the prompt or, below minVersion, kills the process. UpdateHandler, held as handler, reacts to
 * PROGRESS_MSG by pushing the progress field into progressBar and to INSTALL_MSG by calling
 * installApk on the file at apkPath. tv_cancel_down sets cancelled and closes the download dialog.
 */
package com.zentadex.kujiang.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentadex.kujiang.BaseActivity;
import com.zentadex.kujiang.R;

import java.io.File;

public class UpdateDialog implements View.OnClickListener {

    /**
     * The constructor always overwrites this with newVersionName.
     */
    private String message = "有最新的软件包，请下载！";

    String downloadUrl = "";
    LinearLayout messageView;
    LinearLayout downloadView;

    private Context context;

    private Dialog messageDialog;
    private Dialog downloadDialog;

    TextView messageText;

    String downloadDir = "";
    String apkPath = "";
    private Thread downloadThread;
    /**
     * Set to true by tv_cancel_down and never reset within an instance.
     */
    boolean cancelled = false;

    ProgressBar progressBar;
    private String minVersion;
    int progress;

    public UpdateDialog(Context context, String downloadUrl, String newVersionName, String newVersionCode, String minVersion) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.message = newVersionName;
        downloadDir = FileUtils.getAppDataDirectory(this.context);
        this.minVersion = minVersion;
        // Joined without a separator: with downloadDir "/data/x/" and code "42" the path is
        // "/data/x/novelapp42.apk", so the directory string has to end with a separator.
        apkPath = downloadDir + "novelapp" + newVersionCode + ".apk";

        LayoutInflater inflater = LayoutInflater.from(context);
        this.messageView = (LinearLayout) inflater.inflate(R.layout.update_message, null);
        this.downloadView = (LinearLayout) inflater.inflate(R.layout.update_download, null);

        this.initViews();
    }

    private void initViews() {
        messageText = (TextView) messageView.findViewById(R.id.tv_updatemessage);
        messageView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        messageView.findViewById(R.id.tv_done).setOnClickListener(this);
        progressBar = (ProgressBar) downloadView.findViewById(R.id.progressbar_updown);
        downloadView.findViewById(R.id.tv_cancel_down).setOnClickListener(this);
    }

    public void show() {
        this.showMessageDialog();
    }

    private void showMessageDialog() {
        messageText.setText(this.message);

        // The custom view is set after show, replacing the AlertDialog's own content.
        messageDialog = new AlertDialog.Builder(this.context).create();
        messageDialog.show();
        messageDialog.setContentView(messageView);
    }

    protected void showDownloadDialog() {
        downloadDialog = new AlertDialog.Builder(this.context).create();
        downloadDialog.show();
        downloadDialog.setContentView(downloadView);

        startDownload();
    }

    private void startDownload() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    protected void installApk() {
        File apkfile = new File(apkPath);
        // Returns without action when the file is absent, so an INSTALL_MSG with no saved file
        // does nothing.
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the installer screen start even when context is not an
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // declining is not allowed when the installed version is below the minimum: quit the app
                if (DisplayUtil.compareVersion(DisplayUtil.getVersionName(this.context, false), this.minVersion) < 0) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    ((BaseActivity) context).finish();
                }
                messageDialog.dismiss();
                break;
            case R.id.tv_done:
                messageDialog.dismiss();
                showDownloadDialog();
                break;
            case R.id.tv_cancel_down:
                cancelled = true;
                downloadDialog.dismiss();
                break;
            default:
                break;
        }
    }

    static final int PROGRESS_MSG = 1;
    static final int INSTALL_MSG = 2;
    /**
     * Field initializers run before the constructor body, so handler and downloadTask exist before
     * any click; Handler() binds to the constructing thread's Looper, so the dialog has to be
     * built on a thread that has one.
     */
    Handler handler = new UpdateHandler(this);

    private Runnable downloadTask = new FileDownloadTask(this);
}
