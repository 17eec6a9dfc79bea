/*
 * Fills the wallet's reward rows from RewardRecord values through RecordAdapter's bind hook. The
 * first column joins the book, the gift and the quantity into one string.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.RewardRecord;

import java.util.List;

/**
 * 打赏记录: 作品与礼物, 酷币, 时间
 */
public class RewardRecordAdapter extends RecordAdapter<RewardRecord> {
	public RewardRecordAdapter(Context context, List<RewardRecord> data) {
		super(context, data, R.layout.reward_record_item, R.id.tv_payname, R.id.tv_paymoney, R.id.tv_paytime);
	}

	@Override
	void bind(RewardRecord item, TextView name, TextView money, TextView time) {
		// A record for book B, gift G and quantity 3 shows as "B Gx3".
		name.setText(item.getV_book() + " " + item.getName() + "x" + item.getQuantity());
		money.setText(item.getAmount() + "酷币");
		time.setText(item.getTime());
	}
}
