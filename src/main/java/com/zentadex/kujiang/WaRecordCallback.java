/*
 * Delivers one page of WaRecordInfo to WaRecordActivity.showRecords and clears its loading flag,
 * which WaRecordScrollListener checks before asking for another page.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.WaRecordInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class WaRecordCallback extends JsonResponseHandler<WaRecordInfo> {

	final WaRecordActivity activity;

	WaRecordCallback(WaRecordActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Runs after success and failure alike, so a failed page does not block later scrolling.
		activity.loading = false;
	}

	@Override
	public void onSuccess(int statusCode, WaRecordInfo info) {
		if (info.getHeader().getResult() == 0) {
			activity.showRecords(info.getBody());
		}
	}
}
