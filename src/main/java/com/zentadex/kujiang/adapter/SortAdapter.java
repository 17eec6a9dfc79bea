/*
 * Lists the tag names of one filter group and marks the row at index as selected through
 * setSelected, which the row layout can use to highlight it. setIndex only stores the value. The
 * list must be redrawn, for example with notifyDataSetChanged, before rows reflect a new index.
 * Null data gives zero rows.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.FilterTag;

import java.util.List;

/**
 * 一组筛选条件的可选值, index为选中的值
 */
public class SortAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<FilterTag> data;
	Context context;
	/**
	 * This defaults to 0, so the first value shows as selected until setIndex is called.
	 */
	private int index = 0;

	public SortAdapter(Context context, List<FilterTag> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public int getCount() {
		// This null check keeps an unset list at zero rows; getItem is never asked for a position
		// when the count is 0.
		return data == null ? 0 : data.size();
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
			convertView = inflater.inflate(R.layout.sort_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_sort);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(data.get(position).getTag_name());
		// Exactly one row is selected when index is within range. An index of -1 or past the end
		// selects none.
		viewHolder.name.setSelected(position == index);
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
