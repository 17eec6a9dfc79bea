/*
 * Supplies square gift cells to a grid. Each cell is itemWidth by itemWidth, shows the gift's name
 * or its type when the name is null, and is drawn selected when its position equals index.
 * setIndex only stores the new index, so the caller must notify the adapter for the highlight to
 * move.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Dashang;

import java.util.List;

/**
 * 打赏礼物的格子: 每格宽itemWidth, 选中的一格(index)高亮.
 */
public class DashangAdapter extends BaseAdapter {
	List<Dashang> data;
	Context context;
	private int itemWidth;
	/**
	 * Starts at 0, the int default, so the first cell is selected before any setIndex call.
	 */
	private int index;
	private LayoutInflater inflater;

	/** mode: 1 = 打赏对话框(唯一的用法); 开始时选中第一格, 与对话框的selectedIndex一致 */
	public DashangAdapter(Context context, List<Dashang> data, int itemWidth, int mode) {
		this.context = context;
		this.data = data;
		this.itemWidth = itemWidth;
		inflater = LayoutInflater.from(context);
	}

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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dashang_item, null);
			// Set only when the view is inflated; recycled cells keep the square size.
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Dashang dashang = data.get(position);
		// The type is the fallback label for gifts without a name.
		holder.name.setText(dashang.getName() == null ? dashang.getType() : dashang.getName());
		// Recomputed on each bind so a recycled cell drops the old selection.
		convertView.setSelected(position == index);
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
