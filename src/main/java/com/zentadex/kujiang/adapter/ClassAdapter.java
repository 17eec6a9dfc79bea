/*
 * Feeds a grid of categories, each cell showing the category name and count from a ClassItem. data
 * is held by reference and replaced wholesale by setData, after which the caller must notify the
 * adapter for the grid to redraw. Cells are recycled through a ViewHolder stored as the view's
 * tag.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.ClassItem;

import java.util.List;

/**
 * 分类宫格: 分类名和书的数量
 */
public class ClassAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<ClassItem> data;
	Context context;

	public ClassAdapter(Context context, List<ClassItem> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<ClassItem> data) {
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
		// Ids are positions, so an id refers to a different item once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.classify_grid_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_classname);
			viewHolder.count = (TextView) convertView.findViewById(R.id.tv_classcount);
			convertView.setTag(viewHolder);
		} else {
			// A recycled cell reuses its holder, so both TextViews are looked up only once per
			// inflated view.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(data.get(position).getClassName());
		viewHolder.count.setText(data.get(position).getCount());
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView count;
	}
}
