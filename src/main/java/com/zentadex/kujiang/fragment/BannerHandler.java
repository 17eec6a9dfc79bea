/*
 * Handles the banner request. A good answer is shown and cached as JSON; a failed request falls
 * back to that cache or hides the pager; the loading flag is cleared at the end.
 */
package com.zentadex.kujiang.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.BannerInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;

import java.lang.reflect.Type;

class BannerHandler extends JsonResponseHandler<BannerInfo> {
	
	final NewSeeFragment fragment;

	BannerHandler(NewSeeFragment fragment,Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, BannerInfo info) {
		if (info == null) {
			return;
		}
		// Only a result code of 0 with a body counts as good, and anything else leaves the shown
		// banners and the cache as they were.
		if (info.getHeader().getResult() == 0 && info.getBody() != null) {
			fragment.showBanners(info.getBody());
			PrefStore.setBanner(fragment.activity, JSON.toJSONString(info));
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		// The cached string is the whole BannerInfo written in onSuccess, so it parses back to the
		// same shape.
		if (!StringUtil.isEmpty(PrefStore.getBanner(fragment.activity))) {
			BannerInfo info = JSON.parseObject(
					PrefStore.getBanner(fragment.activity), BannerInfo.class);
			fragment.showBanners(info.getBody());
		} else {
			fragment.bannerPager.setVisibility(View.GONE);
		}

	}

	@Override
	public void onFinish() {
		// Runs after success or failure, so bannersLoading is cleared either way.
		fragment.bannersLoading = false;
	}
}
