/*
 * Opens TieziActivity for a tapped community post, passing the post's getReview value as the
 * review extra.
 */
package com.zentadex.kujiang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.TieziActivity;
import com.zentadex.kujiang.entity.Shequ;

/**
 * 点社区主贴打开帖子详情
 */
class ShequItemClickListener implements AdapterView.OnItemClickListener {
	final ShequFragment fragment;

	ShequItemClickListener(ShequFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through parent rather than through an adapter field. Rows that are not
		// Shequ, such as list headers or footers, fall through to the return below.
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof Shequ)) {
			return;
		}
		Intent intent = new Intent(fragment.activity, TieziActivity.class);
		intent.putExtra("review", ((Shequ) item).getReview());
		fragment.startActivity(intent);
	}
}
