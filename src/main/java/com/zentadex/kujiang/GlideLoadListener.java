/*
 * Glide listener for the welcome screen's gif; when the gif is ready it sets adShown on
 * WelcomeActivity.
 */
package com.zentadex.kujiang;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * gif广告加载完成时记下广告已显示
 */
class GlideLoadListener implements RequestListener<String, GifDrawable> {

	final WelcomeActivity activity;

	GlideLoadListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
		// Returning false in both callbacks leaves Glide to update the target as usual, on failure
		// as well as on success.
		return false;
	}

	@Override
	public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target,
			boolean isFromMemoryCache, boolean isFirstResource) {
		activity.adShown = true;
		return false;
	}
}
