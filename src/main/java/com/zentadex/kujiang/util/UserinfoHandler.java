/*
 * Shows the user's balance from the body amount in the reward dialog, but only when the reply is
 * present, its header result is 0 and a body exists.
 */
package com.zentadex.kujiang.util;

import com.zentadex.kujiang.entity.Userinfo;

import java.lang.reflect.Type;

class UserinfoHandler extends JsonResponseHandler<Userinfo> {

	final DashangDialog dialog;
	
	UserinfoHandler(DashangDialog dialog, Type type) {
		super(type);
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, Userinfo userinfo) {
		if (userinfo != null && userinfo.getHeader().getResult() == 0
				&& userinfo.getBody() != null) {
			dialog.ticketView.setText(userinfo.getBody().getAmount());
		}
	}

}
