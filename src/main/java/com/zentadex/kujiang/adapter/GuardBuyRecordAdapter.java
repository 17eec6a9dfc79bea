/*
 * Shows guard purchase and unseal records as rows of name, coin cost and time. The inherited
 * RecordAdapter gets the row layout and three view ids, and this class only supplies the text for
 * each row through bind.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.BookDetail;

import java.util.List;

/**
 * 守护购买记录(type 1)和解封记录(type 2): 作品或章节, 酷币, 时间
 */
public class GuardBuyRecordAdapter extends RecordAdapter<BookDetail> {
	/**
	 * Only the value 2 adds the chapter; any other value shows the book alone. For example, book A
	 * and chapter B give "A B" for 2 and "A" otherwise.
	 */
	private int type;

	public GuardBuyRecordAdapter(Context context, List<BookDetail> data, int type) {
		super(context, data, R.layout.reward_record_item, R.id.tv_payname, R.id.tv_paymoney, R.id.tv_paytime);
		this.type = type;
	}

	@Override
	void bind(BookDetail item, TextView name, TextView money, TextView time) {
		name.setText(type == 2 ? item.getV_book() + " " + item.getV_chapter() : item.getV_book());
		money.setText(item.getCost() + "酷币");
		time.setText(item.getTime());
	}
}
