/*
 * Removes a picked image from the application-wide image path list and redraws the adapter so the
 * row disappears.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

import com.zentadex.kujiang.application.MainApplication;

class PostTieziPicRemoveClickListener implements View.OnClickListener {
	final PostTieziPicAdapter adapter;
	private final int             position;

	PostTieziPicRemoveClickListener(PostTieziPicAdapter postTieziPicAdapter, int position) {
		this.adapter = postTieziPicAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Removal is by index, so the stored position must still match the list's current order.
		MainApplication.getInstance().getImagePaths().remove(position);
		adapter.notifyDataSetChanged();
	}
}
