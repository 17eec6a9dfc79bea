/*
 * Opens NewBookInfoActivity for the tapped row of WaSecActivity's recommendAdapter, passing the
 * book id, v_book value and cover URL as extras.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.BookDetail;

/** 同类作品: 打开作品页 */
class SameWorkItemClickListener implements AdapterView.OnItemClickListener {

	final WaSecActivity activity;

	SameWorkItemClickListener(WaSecActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as the adapter index, so the list must have no header rows
		// ahead of these items.
		BookDetail book = (BookDetail) activity.recommendAdapter.getItem(position);
		Intent intent = new Intent(activity, NewBookInfoActivity.class);
		intent.putExtra("book", book.getBook());
		intent.putExtra("vbook", book.getV_book());
		intent.putExtra("bookcover", book.getImg_url());
		activity.startActivity(intent);
	}
}
