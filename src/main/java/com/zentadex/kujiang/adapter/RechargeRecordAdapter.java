/*
 * Fills the wallet's recharge rows from Charge records. It passes the row layout and its three
 * text ids to RecordAdapter, which then calls bind for each row.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Charge;

import java.util.List;

/**
 * 充值记录: 方式, 金额, 时间
 */
public class RechargeRecordAdapter extends RecordAdapter<Charge> {
	public RechargeRecordAdapter(Context context, List<Charge> data) {
		super(context, data, R.layout.record_item, R.id.tv_chargeway, R.id.tv_money, R.id.tv_time);
	}

	@Override
	void bind(Charge item, TextView name, TextView money, TextView time) {
		// Any channel other than exactly "alipay", including null, is labelled as the other
		// payment method.
		name.setText("alipay".equals(item.getChannel()) ? "支付宝" : "微信支付");
		money.setText(item.getAmount() + "元");
		time.setText(item.getCreate_time());
	}
}
