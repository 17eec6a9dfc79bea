/*
 * Fills the reward dialog's grid when the reward-type request succeeds with header result 0: it
 * replaces the dialog's list and builds a new adapter over it, while other results leave the grid
 * as it was.
 */
package com.zentadex.kujiang.util;

import com.zentadex.kujiang.adapter.DashangAdapter;
import com.zentadex.kujiang.entity.DashangInfo;

import java.lang.reflect.Type;

class DashangInfoHandler extends JsonResponseHandler<DashangInfo> {

	final DashangDialog dialog;
	
	DashangInfoHandler(DashangDialog dialog, Type type) {
		super(type);
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, DashangInfo info) {
		if (info.getHeader().getResult() == 0) {
			dialog.dashangList = info.getBody();
			dialog.adapter = new DashangAdapter(dialog.context, info.getBody(), dialog.itemWidth, 1);
			dialog.gridView.setAdapter(dialog.adapter);
		}
	}

}
