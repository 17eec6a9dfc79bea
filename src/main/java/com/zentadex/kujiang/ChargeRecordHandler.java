/*
 * Typed JSON handler for one recharge record request. It clears the screen's loading flag when the
 * request starts, and passes the body to showRecords only when the header result is 0.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ChargeRecordInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class ChargeRecordHandler extends JsonResponseHandler<ChargeRecordInfo> {

	final RechargeRecordActivity activity;

	ChargeRecordHandler(RechargeRecordActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loading = false;
	}

	@Override
	public void onSuccess(int statusCode, ChargeRecordInfo info) {
		// A reply to an earlier range or page request is dropped.
		if (activity.pending == this && info.getHeader().getResult() == 0) {
			activity.showRecords(info.getBody());
		}
	}

}
