package com.zentadex.kujiang.util;

import com.zentadex.kujiang.adapter.DashangAdapter;
import com.zentadex.kujiang.entity.DashangInfo;

import java.lang.reflect.Type;

class DashangInfoHandler extends JsonResponseHandler<DashangInfo> {

	final DashangDialog d;
	
	DashangInfoHandler(DashangDialog d, Type type) {
		super(type);
		this.d = d;
	}

	@Override
	public void onSuccess(int statusCode, DashangInfo info) {
		if (info.getHeader().getResult() == 0) {
			d.dashangList = info.getBody();
			d.adapter = new DashangAdapter(d.context, info.getBody(), d.itemWidth, 1);
			d.gridView.setAdapter(d.adapter);
		}
	}

}
