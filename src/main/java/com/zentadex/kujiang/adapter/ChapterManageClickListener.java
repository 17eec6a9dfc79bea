/*
 * Reports a click on a chapter row to the adapter's listener, sending both the chapter item and
 * the index stored when the listener was built.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

class ChapterManageClickListener implements View.OnClickListener {
	final ChapterManageAdapter adapter;
	private final int          position;

	ChapterManageClickListener(ChapterManageAdapter chapterManageAdapter, int position) {
		this.adapter = chapterManageAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onChapterClick(adapter.data.get(position), position);
	}
}
