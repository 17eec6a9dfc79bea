/*
 * Binds Vip plans to rows with a name, a price, a struck-through original price, an optional hint
 * and a buy icon whose selected state marks the one chosen row. The chosen row is the index field,
 * which is set from outside, and rows show a new index only when they are bound again.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Vip;
import com.zentadex.kujiang.util.StringUtil;

import java.util.List;

public class VipAdapter extends BaseAdapter {
	private List<Vip> data;
	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * Starts at 0, so the first plan shows as selected until setIndex is called.
	 */
	private int index = 0;
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public VipAdapter(Context context, List<Vip> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<Vip> getData() {
		return data;
	}

	public void setData(List<Vip> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= data.size() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VipViewHolder holder;
		if (convertView == null) {
			holder = new VipViewHolder();
			convertView = inflater.inflate(R.layout.vip_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_money);
			holder.originalPrice = (TextView) convertView
					.findViewById(R.id.tv_money_original);
			holder.hint = (TextView) convertView.findViewById(R.id.tv_info);
			holder.buyIcon = (ImageView) convertView.findViewById(R.id.iv_buy);
			convertView.setTag(holder);
		} else {
			holder = (VipViewHolder) convertView.getTag();
		}
		holder.name.setText(data.get(position).getName());
		// The price gets a unit suffix, while the original price is shown as given.
		holder.price.setText(data.get(position).getPrice_rmb() + "元");
		holder.originalPrice.setText(data.get(position).getOrignal_price_rmb());
		// The strike-through flag is OR-ed into the existing paint flags, so repeating it on each
		// bind keeps the other flags and changes nothing after the first time.
		holder.originalPrice.getPaint().setFlags(
				holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Rows with an empty hint hide the hint view, and recycled rows reset it either way.
		if (!StringUtil.isEmpty(data.get(position).getHint())) {
			holder.hint.setText(data.get(position).getHint());
			holder.hint.setVisibility(View.VISIBLE);
		} else {
			holder.hint.setVisibility(View.GONE);
		}
		// Exactly one row is selected when index is in range; with an index outside 0 to count-1,
		// no row is.
		if (index == position) {
			holder.buyIcon.setSelected(true);
		} else {
			holder.buyIcon.setSelected(false);
		}
		return convertView;
	}

	class VipViewHolder {
		TextView name;
		TextView price;
		TextView originalPrice;
		TextView hint;
		ImageView buyIcon;
	}
}
