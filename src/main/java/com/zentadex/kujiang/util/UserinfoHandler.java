package com.zentadex.kujiang.util;

import com.zentadex.kujiang.entity.Userinfo;

import java.lang.reflect.Type;

class UserinfoHandler extends JsonResponseHandler<Userinfo> {

	final DashangDialog d;
	
	UserinfoHandler(DashangDialog d, Type type) {
		super(type);
		this.d = d;
	}

	@Override
	public void onSuccess(int statusCode, Userinfo userinfo) {
		if (userinfo != null && userinfo.getHeader().getResult() == 0
				&& userinfo.getBody() != null) {
			d.ticketView.setText(userinfo.getBody().getAmount());
		}
	}

}
