/*
 * Opens a guard card's detail screen from a click inside a nested list, sending that card's id
 * under the "id" extra.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.GuardCardDetailActivity;

class GuardListItemClickListener implements AdapterView.OnItemClickListener {
	final GuardListAdapter adapter;
	private final int               position;

	GuardListItemClickListener(GuardListAdapter guardListAdapter, int position) {
		this.adapter = guardListAdapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long arg) {
		Intent intent = new Intent(adapter.context, GuardCardDetailActivity.class);
		// position picks the outer group in the adapter's data and index picks the card within
		// that group's list.
		intent.putExtra("id", adapter.data.get(position).getData().get(index).getCard_id());
		adapter.context.startActivity(intent);
	}
}
