/*
 * Backs a list of text tabs for the ranking screen, one string per row, with one row shown as
 * selected. The caller picks the selected row with setIndex, and each getView call compares the
 * row's position against it.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;

import java.util.List;

/**
 * 排行榜的榜单标签和时间选项(文字列表), index为选中的一项
 */
public class RankTabAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<String> data;
	Context context;
	private int index = 0;

	public RankTabAdapter(Context context, List<String> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The new index only shows the next time rows are bound, for example after
	 * notifyDataSetChanged. No range check is made, so an index outside the list leaves every row
	 * unselected.
	 */
	public void setIndex(int index) {
		this.index = index;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.rank_tab_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(data.get(position));
		// Every row gets a true or false here, so a recycled row that was selected before is
		// cleared when it is reused.
		viewHolder.name.setSelected(position == index);
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
