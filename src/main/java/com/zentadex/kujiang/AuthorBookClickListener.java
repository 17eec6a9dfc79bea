/*
 * Opens the book page for a tapped cell in the author's works grid, passing the book id, name and
 * cover as extras.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.BookDetail;

/**
 * 用户详情页"他的作品"格子: 点书打开书页
 */
class AuthorBookClickListener implements AdapterView.OnItemClickListener {
	final PersonDetailActivity activity;

	AuthorBookClickListener(PersonDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes authorBooks directly, so the grid's adapter must show that list in the
		// same order.
		BookDetail book = activity.authorBooks.get(position);
		Intent intent = new Intent(activity, NewBookInfoActivity.class);
		intent.putExtra("book", book.getBook());
		intent.putExtra("vbook", book.getV_book());
		intent.putExtra("bookcover", book.getImg_url());
		activity.startActivity(intent);
	}
}
