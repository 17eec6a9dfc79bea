/*
 * Keeps VipActivity's productId and the adapter's highlighted row in step when a plan is tapped.
 */
package com.zentadex.kujiang;

import android.view.View;
import android.widget.AdapterView;

class VipItemClickListener implements AdapterView.OnItemClickListener {

	final VipActivity activity;

	VipItemClickListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 选中点击的会员套餐, tv_done按它下单
		activity.productId = activity.vipList.get(position).getMember_type();
		activity.vipAdapter.setIndex(position);
		// Redraws so the new index shows as selected.
		activity.vipAdapter.notifyDataSetChanged();
	}
}
