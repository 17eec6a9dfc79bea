/*
 * Authorization callback built by ShareActivity that carries the pending share's media, text,
 * image, book name and link. When authorization returns a non-empty uid, it hands them back to
 * postShare. A missing uid or an error shows an authorization-failed toast, and start and cancel
 * do nothing.
 */
package com.zentadex.kujiang;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * 微博/QQ空间授权后接着分享
 */
class ShareAuthListener implements SocializeListeners.UMAuthListener {

	final ShareActivity activity;
	private final SHARE_MEDIA type;
	private final String text;
	private final String imageUrl;
	private final String bookName;
	private final String shareUrl;

	ShareAuthListener(ShareActivity activity, SHARE_MEDIA type, String text, String imageUrl, String bookName,
			String shareUrl) {
		this.activity = activity;
		this.type = type;
		this.text = text;
		this.imageUrl = imageUrl;
		this.bookName = bookName;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// The uid is the only success test; a bundle without one counts as failure even though
		// onComplete was called.
		if (value != null && value.getString("uid") != null && value.getString("uid").length() > 0) {
			activity.postShare(type, text, imageUrl, bookName, shareUrl);
		} else {
			activity.showToast("授权失败", activity);
		}
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		activity.showToast("授权失败", activity);
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
	}
}
