/*
 * Closes PictureGalleryActivity when the image adapter reports a tap on the image.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.adapter.ImageShowAdapter;

/**
 * 点大图关闭浏览
 */
class GalleryImageShowListener implements ImageShowAdapter.OnImageShowListener {
	final PictureGalleryActivity activity;

	GalleryImageShowListener(PictureGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageClick() {
		activity.finish();
	}
}
