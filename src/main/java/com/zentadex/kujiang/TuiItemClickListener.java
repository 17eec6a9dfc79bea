/*
 * Handles taps in TuisongActivity's list: the tapped item's uri goes to SchemeActivity, which
 * opens the matching screen, and items with an empty uri do nothing.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.entity.Tui;
import com.zentadex.kujiang.util.StringUtil;

/**
 * 小酷推送: 点一条推送打开它的uri指向的页面
 */
class TuiItemClickListener implements AdapterView.OnItemClickListener {
	final TuisongActivity activity;

	TuiItemClickListener(TuisongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.items directly, so no header rows may come before the items.
		Tui tui = activity.items.get(position);
		if (!StringUtil.isEmpty(tui.getUri())) {
			Intent intent = new Intent(activity, SchemeActivity.class);
			intent.putExtra("uri", tui.getUri());
			activity.startActivity(intent);
		}
	}
}
