package com.zentadex.kujiang.util;

import android.view.View;
import android.widget.AdapterView;

class DashangItemClickListener implements AdapterView.OnItemClickListener {
	
	final DashangDialog d;
	
	DashangItemClickListener(DashangDialog d) {
		this.d = d;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		d.selectedIndex = position;
		d.adapter.setIndex(d.selectedIndex);
		d.adapter.notifyDataSetChanged();
	}

}
