package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.BookDetail;

import java.util.List;

/**
 * 守护购买记录(type 1)和解封记录(type 2): 作品或章节, 酷币, 时间
 */
public class GuardBuyRecordAdapter extends BaseAdapter {
	private List<BookDetail> data;
	private LayoutInflater inflater = null;
	private Context context;
	private int type;

	public GuardBuyRecordAdapter(Context context, List<BookDetail> data, int type) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.type = type;
	}

	public List<BookDetail> getData() {
		return data;
	}

	public void setData(List<BookDetail> data) {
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
		BookDetail item = data.get(position);
		holder.name.setText(type == 2 ? item.getV_book() + " " + item.getV_chapter() : item.getV_book());
		holder.money.setText(item.getCost() + "酷币");
		holder.time.setText(item.getTime());
		return convertView;
	}

	class RecordViewHolder {
		TextView name;
		TextView money;
		TextView time;
	}
}
