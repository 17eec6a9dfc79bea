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
	public void onSuccess(int statusCode, ChargeRecordInfo rInfo) {
		if (rInfo.getHeader().getResult() == 0) {
			activity.showRecords(rInfo.getBody());
		}
	}

}
