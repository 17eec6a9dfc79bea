/*
 * Loads one page for TuisongActivity: on a good reply it stores the current time in PrefStore with
 * setLastTui and passes the body to onDataLoaded. onFinish clears the activity's loading flag on
 * every outcome, so a failed request does not block the next scroll load.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.TuiInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

/**
 * 小酷推送: 一页推送交给onDataLoaded; 看过推送后记下时间, 我的页的红点就消失
 */
class TuiListCallback extends JsonResponseHandler<TuiInfo> {
	final TuisongActivity activity;

	TuiListCallback(TuisongActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, TuiInfo info) {
		if (info != null && info.getHeader() != null && info.getHeader().getResult() == 0 && info.getBody() != null) {
			PrefStore.setLastTui(activity, System.currentTimeMillis());
			activity.onDataLoaded(info.getBody());
		}
	}

	@Override
	public void onFinish() {
		activity.loading = false;
	}
}
