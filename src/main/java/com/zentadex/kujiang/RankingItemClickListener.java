/*
 * Opens NewBookInfoActivity for the tapped ranking row. It passes the book, v_book and image URL
 * of the BookDetail at that adapter position as the extras "book", "vbook" and "bookcover".
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.BookDetail;

class RankingItemClickListener implements AdapterView.OnItemClickListener {

	final RankingActivity activity;

	RankingItemClickListener(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(activity, NewBookInfoActivity.class);
		// The item is looked up again for each extra, and all three lookups use the same position,
		// so they read the same BookDetail.
		intent.putExtra("book", ((BookDetail) activity.devilAdapter.getItem(position))
				.getBook());
		intent.putExtra("vbook", ((BookDetail) activity.devilAdapter.getItem(position))
				.getV_book());
		intent.putExtra("bookcover", ((BookDetail) activity.devilAdapter.getItem(position))
				.getImg_url());
		activity.startActivity(intent);
	}

}
