/*
 * Reports a share's outcome: status 200 counts as success, any other code as failure, and
 * ShareActivity finishes either way.
 */
package com.zentadex.kujiang;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享结果: 提示后关掉分享页
 */
class ShareListener implements SocializeListeners.SnsPostListener {

	final ShareActivity activity;

	ShareListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
		if (status == 200) {
			activity.showToast("分享成功", activity);
		} else {
			activity.showToast("分享失败", activity);
		}
		activity.finish();
	}
}
