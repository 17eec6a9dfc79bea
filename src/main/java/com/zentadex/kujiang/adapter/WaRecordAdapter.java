package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.RewardRecord;

import java.util.List;

/**
 * 挖掘记录: 作品, 挖掘机数量, 时间
 */
public class WaRecordAdapter extends BaseAdapter {
	private List<RewardRecord> data;
	private LayoutInflater inflater = null;
	private Context context;

	public WaRecordAdapter(Context context, List<RewardRecord> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<RewardRecord> getData() {
		return data;
	}

	public void setData(List<RewardRecord> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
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
		RecordViewHolder holder;
		if (convertView == null) {
			holder = new RecordViewHolder();
			convertView = inflater.inflate(R.layout.reward_record_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_payname);
			holder.money = (TextView) convertView.findViewById(R.id.tv_paymoney);
			holder.time = (TextView) convertView.findViewById(R.id.tv_paytime);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		RewardRecord item = data.get(position);
		holder.name.setText(item.getV_book());
		holder.money.setText(item.getAmount() + "台挖掘机");
		holder.time.setText(item.getTime());
		return convertView;
	}

	class RecordViewHolder {
		TextView name;
		TextView money;
		TextView time;
	}
}
