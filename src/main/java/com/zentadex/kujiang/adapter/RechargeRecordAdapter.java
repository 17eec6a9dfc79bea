package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Charge;

import java.util.List;

/**
 * 充值记录: 方式, 金额, 时间
 */
public class RechargeRecordAdapter extends BaseAdapter {
	private List<Charge> data;
	private LayoutInflater inflater = null;
	private Context context;

	public RechargeRecordAdapter(Context context, List<Charge> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<Charge> getData() {
		return data;
	}

	public void setData(List<Charge> data) {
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
			convertView = inflater.inflate(R.layout.record_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_chargeway);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		Charge item = data.get(position);
		holder.name.setText("alipay".equals(item.getChannel()) ? "支付宝" : "微信支付");
		holder.money.setText(item.getAmount() + "元");
		holder.time.setText(item.getCreate_time());
		return convertView;
	}

	class RecordViewHolder {
		TextView name;
		TextView money;
		TextView time;
	}
}
