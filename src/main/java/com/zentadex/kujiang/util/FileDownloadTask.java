/*
 * Streams owner.downloadUrl into the file at owner.apkPath in 1 KB chunks on whatever thread runs
 * it. After each read it updates owner.progress and posts PROGRESS_MSG to owner.handler. End of
 * stream posts INSTALL_MSG. Setting owner.cancelled ends the loop after the current chunk without
 * posting it.
 */
package com.zentadex.kujiang.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FileDownloadTask implements Runnable {
	final UpdateDialog owner;

	FileDownloadTask(UpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		URL url;
		try {
			url = new URL(owner.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			int length = conn.getContentLength();

			InputStream is = conn.getInputStream();

			File dir = new File(owner.downloadDir);
			if (!dir.exists()) {
				dir.mkdir();
			}

			File apkFile = new File(owner.apkPath);

			FileOutputStream fos = new FileOutputStream(apkFile);

			int count = 0;
			byte[] buf = new byte[1024];

			do {
				int numRead = is.read(buf);
				count += numRead;
				// Progress is a percentage of the reported content length; for example, 512 of
				// 2048 bytes read gives 25.
				owner.progress = (int) (((float) count / length) * 100);
				owner.handler.sendEmptyMessage(UpdateDialog.PROGRESS_MSG);
				if (numRead <= 0) {
					owner.handler.sendEmptyMessage(UpdateDialog.INSTALL_MSG);
					break;
				}
				fos.write(buf, 0, numRead);
			} while (!owner.cancelled);// 点击取消就停止下载.

			fos.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
