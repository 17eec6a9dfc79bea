/*
 * Opens the picture gallery for a review's images, sending the review's content_img list under
 * "imgs" and the tapped grid index under "index".
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.PictureGalleryActivity;

class ReviewPictureItemClickListener implements AdapterView.OnItemClickListener {
	final ReviewAdapter adapter;
	private final int           position;

	ReviewPictureItemClickListener(ReviewAdapter reviewAdapter, int position) {
		this.adapter = reviewAdapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long arg) {
		Intent intent = new Intent(adapter.context, PictureGalleryActivity.class);
		intent.putExtra("imgs", adapter.data.get(position).getContent_img());
		// index is the tapped image within that review; e.g. tapping the third picture sends 2.
		intent.putExtra("index", index);
		adapter.context.startActivity(intent);
	}
}
