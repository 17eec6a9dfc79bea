/*
 * Shared base for the wallet's record lists. Each row has three TextViews for what, amount and
 * when. A subclass gives the layout and view ids to the constructor, and getView hands each record
 * and its holder's views to the subclass's bind. The list is kept by reference, so getData and
 * setData work on the caller's list.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The wallet's record lists: a row of what, amount and when, which each record type fills in its own words.
 */
abstract class RecordAdapter<T> extends BaseAdapter {
	private List<T> data;
	private LayoutInflater inflater = null;
	private final int layout;
	private final int nameId;
	private final int moneyId;
	private final int timeId;

	/**
	 * All four resource ids are fixed at construction and used for every row, so each subclass's
	 * layout has to contain all three ids.
	 */
	RecordAdapter(Context context, List<T> data, int layout, int nameId, int moneyId, int timeId) {
		this.data = data;
		inflater = LayoutInflater.from(context);
		this.layout = layout;
		this.nameId = nameId;
		this.moneyId = moneyId;
		this.timeId = timeId;
	}

	/** Fills one row from its record. */
	abstract void bind(T item, TextView name, TextView money, TextView time);

	public List<T> getData() {
		return data;
	}

	/**
	 * No notify happens here, so the caller must call notifyDataSetChanged to redraw the list.
	 */
	public void setData(List<T> data) {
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
			convertView = inflater.inflate(layout, null);
			holder.name = (TextView) convertView.findViewById(nameId);
			holder.money = (TextView) convertView.findViewById(moneyId);
			holder.time = (TextView) convertView.findViewById(timeId);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		// bind runs on every call, including for recycled rows, so a subclass must set all three
		// views each time or old text will stay.
		bind(data.get(position), holder.name, holder.money, holder.time);
		return convertView;
	}

	class RecordViewHolder {
		TextView name;
		TextView money;
		TextView time;
	}
}
