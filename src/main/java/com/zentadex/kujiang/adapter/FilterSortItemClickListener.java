/*
 * Handles a pick in one filter group's sort list: it highlights the chosen entry in the sort
 * adapter, then reports the group's type and the chosen entry's code.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;
import android.widget.AdapterView;

class FilterSortItemClickListener implements AdapterView.OnItemClickListener {
	final FilterAdapter adapter;
	private final SortAdapter  sortAdapter;
	private final int          position;

	FilterSortItemClickListener(FilterAdapter filterAdapter, SortAdapter sortAdapter, int position) {
		this.adapter = filterAdapter;
		this.sortAdapter = sortAdapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long arg) {
		sortAdapter.setIndex(index);
		sortAdapter.notifyDataSetChanged();
		// position selects the filter group and index the entry inside it; e.g. position 1, index
		// 2 sends the second group's type with its third entry's code.
		adapter.listener.onSortSelected(adapter.data.get(position).getType(), adapter.data.get(position).getData().get(index).getCode());
	}
}
