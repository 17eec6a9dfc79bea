/*
 * Lists guild coin records and signs each amount according to the pay flag. setData and setPay
 * only swap fields, so the caller must call notifyDataSetChanged for the list to redraw. getView
 * caches the four text views in a holder and rebinds every field on each call.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.GuildRecord;

import java.util.List;

/**
 * 公会酷币记录适配器, pay为true是支出, false是收入
 */
public class GuildRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<GuildRecord> data;
	/**
	 * The flag applies to every row at once, so one adapter shows either all spending or all
	 * income.
	 */
	private boolean pay;

	public GuildRecordAdapter(Context context, List<GuildRecord> data, boolean pay) {
		this.data = data;
		this.pay = pay;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<GuildRecord> data) {
		this.data = data;
	}

	public void setPay(boolean pay) {
		this.pay = pay;
	}

	@Override
	public int getCount() {
		// The list is read directly, so the constructor and setData must be given a non-null list.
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating without a parent ignores the root's layout attributes from the XML, and
			// the list view supplies default params instead.
			convertView = inflater.inflate(R.layout.guild_zc_item, null);
			viewHolder.user = (TextView) convertView.findViewById(R.id.tv_user_name);
			viewHolder.memo = (TextView) convertView.findViewById(R.id.tv_memo);
			viewHolder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GuildRecord record = data.get(position);
		viewHolder.user.setText(record.getV_user());
		viewHolder.memo.setText(record.getMemo());
		// For example, amount 50 shows "-50酷币" with pay true and "+50酷币" with pay false.
		viewHolder.amount.setText((pay ? "-" : "+") + record.getAmount() + "酷币");
		viewHolder.time.setText(record.getCreate_time());
		return convertView;
	}

	class ViewHolder {
		TextView user;
		TextView memo;
		TextView amount;
		TextView time;
	}
}
