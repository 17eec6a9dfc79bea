/*
 * Typed JSON handler for the ranking list. A header result of 0 passes the body to showRankings.
 * Every outcome stops the refresh indicator and clears loading, and a failure shows a toast.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.NewRankInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class RankingHandler extends JsonResponseHandler<NewRankInfo> {

	final RankingActivity activity;

	RankingHandler(RankingActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.refreshLayout.setRefreshing(false);
		activity.loading = false;
	}

	@Override
	public void onSuccess(int statusCode, NewRankInfo rInfo) {
		if (rInfo.getHeader().getResult() == 0) {
			activity.showRankings(rInfo.getBody());
		}

	}

	@Override
	public void onFailure(int statusCode, Throwable throwable) {
		// Falls back to a fixed network-error text when the throwable carries no message.
		activity.showToast(throwable.getMessage() == null ? "网络不给力" : throwable.getMessage(), activity);
	}

}
