/*
 * Turns a click on one store row into an option callback carrying that row's data item.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

class BookDetailClickListener implements View.OnClickListener {
	final BookStoreAdapter adapter;
	private final int          position;

	BookDetailClickListener(BookStoreAdapter bookStoreAdapter, int position) {
		this.adapter = bookStoreAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The item is read from the adapter's list at click time by the stored index, not captured
		// up front.
		adapter.optionListener.onOptionClick(adapter.data.get(position));
	}
}
