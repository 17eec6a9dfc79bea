/*
 * Opens NewBookInfoActivity for the tapped follow row. It passes the row's book, v_book and image
 * url as the extras book, vbook and bookcover.
 */
package com.zentadex.kujiang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.NewBookInfoActivity;
import com.zentadex.kujiang.entity.Follow;

/**
 * 点追书的一行打开书页
 */
class FollowItemClickListener implements AdapterView.OnItemClickListener {
	final CoolFragment fragment;

	FollowItemClickListener(CoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表头返回null
		Object item = parent.getItemAtPosition(position);
		// instanceof also rejects null, so a tap on the header row or on any non-Follow item does
		// nothing. Using getItemAtPosition lets the adapter account for the header offset.
		if (!(item instanceof Follow)) {
			return;
		}
		Follow follow = (Follow) item;
		Intent intent = new Intent(fragment.activity, NewBookInfoActivity.class);
		intent.putExtra("book", follow.getBook());
		intent.putExtra("vbook", follow.getV_book());
		intent.putExtra("bookcover", follow.getImg_url());
		fragment.startActivity(intent);
	}
}
