package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.ChargeRecord;

import java.util.List;

/**
 * 周边订单记录: 商品与数量, 酷币, 下单时间
 */
public class ZhoubianRecordAdapter extends BaseAdapter {
	private List<ChargeRecord> data;
	private LayoutInflater inflater = null;
	private Context context;

	public ZhoubianRecordAdapter(Context context, List<ChargeRecord> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<ChargeRecord> getData() {
		return data;
	}

	public void setData(List<ChargeRecord> data) {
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
		ChargeRecord item = data.get(position);
		holder.name.setText(item.getProduct_name() + "x" + item.getBuy_num());
		holder.money.setText(item.getKubi_total() + "酷币");
		holder.time.setText(item.getCreate_at());
		return convertView;
	}

	class RecordViewHolder {
		TextView name;
		TextView money;
		TextView time;
	}
}
