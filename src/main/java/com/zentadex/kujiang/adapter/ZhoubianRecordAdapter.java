/*
 * Reuses the reward_record_item row through RecordAdapter for merchandise orders. It shows the
 * product with its quantity, the coin total and the order time.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.ChargeRecord;

import java.util.List;

/**
 * 周边订单记录: 商品与数量, 酷币, 下单时间
 */
public class ZhoubianRecordAdapter extends RecordAdapter<ChargeRecord> {
	public ZhoubianRecordAdapter(Context context, List<ChargeRecord> data) {
		super(context, data, R.layout.reward_record_item, R.id.tv_payname, R.id.tv_paymoney, R.id.tv_paytime);
	}

	@Override
	void bind(ChargeRecord item, TextView name, TextView money, TextView time) {
		// Name and count are joined with an x, so product "Mug" with buy_num "2" shows "Mugx2".
		name.setText(item.getProduct_name() + "x" + item.getBuy_num());
		// The coin unit is appended, so a kubi_total of "30" shows "30酷币".
		money.setText(item.getKubi_total() + "酷币");
		time.setText(item.getCreate_at());
	}
}
