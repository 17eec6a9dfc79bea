/*
 * Records the tapped grid position as the dialog's selected reward type and redraws the grid so
 * the adapter can mark the new index.
 */
package com.zentadex.kujiang.util;

import android.view.View;
import android.widget.AdapterView;

class DashangItemClickListener implements AdapterView.OnItemClickListener {
	
	final DashangDialog dialog;
	
	DashangItemClickListener(DashangDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		dialog.selectedIndex = position;
		dialog.adapter.setIndex(dialog.selectedIndex);
		dialog.adapter.notifyDataSetChanged();
	}

}
