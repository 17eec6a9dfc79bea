/*
 * Parses the membership plan response, stores the plans on VipActivity, shows them, and preselects
 * the first plan's member type as productId so an order can be placed without a tap.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.VipInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class VipInfoCallback extends JsonResponseHandler<VipInfo> {

	final VipActivity activity;

	VipInfoCallback(VipActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, VipInfo info) {
		// A non-zero header result or a missing body leaves the old list and productId unchanged.
		if (info.getHeader().getResult() == 0 && info.getBody() != null) {
			activity.vipList = info.getBody();
			activity.showVipList(activity.vipList);
			// 列表默认选中第一项
			if (!activity.vipList.isEmpty()) {
				// An empty list keeps whatever productId was set before.
				activity.productId = activity.vipList.get(0).getMember_type();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		activity.showToast("网络错误", activity);
	}
}
