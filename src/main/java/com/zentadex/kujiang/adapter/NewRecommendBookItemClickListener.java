/*
 * Opens the book info screen for a book tapped inside a section's nested ranking list, sending the
 * same book, bookcover and vbook extras as the single-book listener.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.NewBookInfoActivity;

class NewRecommendBookItemClickListener implements AdapterView.OnItemClickListener {
	final NewRecommendAdapter adapter;
	private final int          position;

	NewRecommendBookItemClickListener(NewRecommendAdapter newRecommendAdapter, int position) {
		this.adapter = newRecommendAdapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long arg) {
		Intent intent = new Intent(adapter.context, NewBookInfoActivity.class);
		// position selects the section and index the book in its getBangData() list; e.g. position
		// 0, index 3 opens the fourth book of the first section.
		intent.putExtra("book", adapter.data.get(position).getBangData().get(index).getBook());
		// Here the cover extra is the entry's img_url.
		intent.putExtra("bookcover", adapter.data.get(position).getBangData().get(index).getImg_url());
		intent.putExtra("vbook", adapter.data.get(position).getBangData().get(index).getV_book());
		adapter.context.startActivity(intent);
	}
}
