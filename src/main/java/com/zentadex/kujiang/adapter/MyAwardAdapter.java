/*
 * Lists won prizes (RainGift), each row with a name, memo, creation time and a recharge text view.
 * getView inflates my_award_item only for a null convertView and attaches the recharge handler at
 * that point. On every call it rebinds the three text fields from the gift at the position.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.RainGift;

import java.util.List;

/**
 * 我的奖品, 每行一个去充值的按钮
 */
public class MyAwardAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<RainGift> data;
	Context context;

	public MyAwardAdapter(Context context, List<RainGift> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must not be null. With no setter, the list given to the constructor stays for
		// the adapter's whole life.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_award_item, null);
			holder.award = (TextView) convertView.findViewById(R.id.tv_award);
			holder.memo = (TextView) convertView.findViewById(R.id.tv_memo);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.recharge = (TextView) convertView.findViewById(R.id.tv_recharge);
			// The handler is built once per inflated row and gets only this adapter, with no
			// position. A recycled row therefore keeps the same handler whichever gift it later
			// shows.
			holder.recharge.setOnClickListener(new MyAwardRechargeClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RainGift gift = data.get(position);
		holder.award.setText(gift.getName());
		holder.memo.setText(gift.getMemo());
		holder.time.setText(gift.getCreate_time());
		return convertView;
	}

	class ViewHolder {
		TextView award;
		TextView memo;
		TextView time;
		TextView recharge;
	}
}
