/*
 * Forwards any click on the image view to the adapter's image callback, which takes no arguments.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

class ImageShowClickListener implements View.OnClickListener {
	final ImageShowAdapter adapter;

	ImageShowClickListener(ImageShowAdapter imageShowAdapter) {
		this.adapter = imageShowAdapter;
	}

	@Override
	public void onClick(View v) {
		adapter.imageClickListener.onImageClick();
	}
}
