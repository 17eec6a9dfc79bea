/*
 * Opens PictureGalleryActivity for one tapped picture, passing the adapter's whole picture data as
 * "imgs" and the tapped position as "index", so the gallery shows the full set starting at that
 * picture.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.PictureGalleryActivity;

class ShequPicClickListener implements View.OnClickListener {
	private final int position;
	final ShequContentPicAdapter adapter;
	
	ShequPicClickListener(ShequContentPicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				PictureGalleryActivity.class);
		intent.putExtra("imgs", adapter.data);
		intent.putExtra("index", position);
		adapter.context.startActivity(intent);
	}

}
