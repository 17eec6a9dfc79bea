/*
 * Opens the book info screen for one recommended book, passing its book and v_book values from the
 * adapter's list and the cover captured when the listener was built.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.NewBookInfoActivity;

class NewRecommendBookClickListener implements View.OnClickListener {
	final NewRecommendAdapter adapter;

	private final int    position;
	private final String cover;

	NewRecommendBookClickListener(NewRecommendAdapter newRecommendAdapter, int position, String cover) {
		this.adapter = newRecommendAdapter;
		this.position = position;
		this.cover = cover;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, NewBookInfoActivity.class);
		intent.putExtra("book", adapter.data.get(position).getBook());
		// The cover comes from the constructor argument, while the other two extras are read from
		// the list at click time.
		intent.putExtra("bookcover", cover);
		intent.putExtra("vbook", adapter.data.get(position).getV_book());
		adapter.context.startActivity(intent);
	}
}
