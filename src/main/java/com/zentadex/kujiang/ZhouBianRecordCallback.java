/*
 * Sends a ZhoubianRecordInfo body with header result 0 to
 * ZhouBianRecordActivity.onChargeRecordsLoaded, and clears loading after every response so the
 * scroll listener can load the next page.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ZhoubianRecordInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class ZhouBianRecordCallback extends JsonResponseHandler<ZhoubianRecordInfo> {

	final ZhouBianRecordActivity activity;

	ZhouBianRecordCallback(ZhouBianRecordActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Runs after success and failure alike.
		activity.loading = false;
	}

	@Override
	public void onSuccess(int statusCode, ZhoubianRecordInfo info) {
		if (info.getHeader().getResult() == 0 && info.getBody() != null) {
			activity.onChargeRecordsLoaded(info.getBody());
		}
	}
}
