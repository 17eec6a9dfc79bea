/*
 * Callback for the welcome screen's ad image loader. Only a finished load can reveal the ad
 * layout, and only while the user has not yet skipped ahead. Started, failed and cancelled loads
 * do nothing, so the layout stays as it was.
 */
package com.zentadex.kujiang;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 广告图加载完成后(用户还没跳过)显示广告布局
 */
class AdImageLoadingListener implements ImageLoadingListener {

	final WelcomeActivity activity;

	AdImageLoadingListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The check on jumped keeps the ad from appearing after the user has already left. adShown
		// records that the ad actually became visible.
		if (!activity.jumped) {
			activity.adLayout.setVisibility(View.VISIBLE);
			activity.adShown = true;
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
