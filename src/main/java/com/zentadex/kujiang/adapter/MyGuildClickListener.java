/*
 * Hands a guild row click straight to the hosting activity, so the adapter's context must be a
 * MyGuildActivity, since it is cast to that type.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

import com.zentadex.kujiang.MyGuildActivity;

class MyGuildClickListener implements View.OnClickListener {
	final MyGuildAdapter adapter;
	private final int position;

	MyGuildClickListener(MyGuildAdapter myGuildAdapter, int position) {
		this.adapter = myGuildAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((MyGuildActivity) adapter.context).onGuildClick(adapter.data.get(position));
	}
}
