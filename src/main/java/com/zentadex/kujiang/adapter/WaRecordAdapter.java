/*
 * Hands RecordAdapter the shared reward_record_item layout and its three TextView ids. The bind
 * override writes the work, the amount as a count of excavators, and the time.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.RewardRecord;

import java.util.List;

/**
 * 挖掘记录: 作品, 挖掘机数量, 时间
 */
public class WaRecordAdapter extends RecordAdapter<RewardRecord> {
	public WaRecordAdapter(Context context, List<RewardRecord> data) {
		super(context, data, R.layout.reward_record_item, R.id.tv_payname, R.id.tv_paymoney, R.id.tv_paytime);
	}

	@Override
	void bind(RewardRecord item, TextView name, TextView money, TextView time) {
		name.setText(item.getV_book());
		// The amount gets the unit appended, so an amount of 3 shows as "3台挖掘机".
		money.setText(item.getAmount() + "台挖掘机");
		time.setText(item.getTime());
	}
}
