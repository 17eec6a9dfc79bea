/*
 * Opens NewBookInfoActivity for a tapped recommendation, passing the item's getBook, getV_book and
 * getImg_url values as the extras book, vbook and bookcover.
 */
package com.zentadex.kujiang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.NewBookInfoActivity;
import com.zentadex.kujiang.entity.BookDetail;

/**
 * 点推荐书打开书页
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final CoolFragment fragment;

	RecommendItemClickListener(CoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from fragment.recommendAdapter, not from parent, so position must index
		// that adapter. It does, because RecommendCallback installs this same adapter on the grid.
		BookDetail book = (BookDetail) fragment.recommendAdapter.getItem(position);
		Intent intent = new Intent(fragment.activity, NewBookInfoActivity.class);
		intent.putExtra("book", book.getBook());
		intent.putExtra("vbook", book.getV_book());
		intent.putExtra("bookcover", book.getImg_url());
		fragment.startActivity(intent);
	}
}
