/*
 * Lists filter groups, each row showing the group name above a GridView of its values, backed by
 * that row's own SortAdapter. Taps in a grid go to a FilterSortItemClickListener that receives
 * this adapter, that row's SortAdapter and its position. listener is held for the
 * OnSortSelectedListener callbacks.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Filter;

import java.util.List;

/**
 * 书库筛选: 每行一组条件(名字+可选值宫格), 选中一个值时通知listener
 */
public class FilterAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<Filter> data;
	Context context;
	OnSortSelectedListener listener;

	public FilterAdapter(Context context, List<Filter> data, OnSortSelectedListener listener) {
		this.data = data;
		this.context = context;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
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
			convertView = inflater.inflate(R.layout.filter_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_filter_name);
			viewHolder.sorts = (GridView) convertView.findViewById(R.id.gv_sort);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(data.get(position).getName());
		// 每行的选中状态保存在它自己的SortAdapter里, 只在行第一次绑定时建
		if (viewHolder.sortAdapter == null || viewHolder.position != position) {
			// A recycled row that now shows another position gets a new SortAdapter built from
			// that position's values, and the grid listener is replaced to match.
			viewHolder.sortAdapter = new SortAdapter(context, data.get(position).getData());
			viewHolder.position = position;
			viewHolder.sorts.setAdapter(viewHolder.sortAdapter);
			viewHolder.sorts.setOnItemClickListener(new FilterSortItemClickListener(this, viewHolder.sortAdapter, position));
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		GridView sorts;
		SortAdapter sortAdapter;
		/**
		 * The position the current sortAdapter was built for, compared on each bind.
		 */
		int position;
	}

	public interface OnSortSelectedListener {
		/**
		 * Receives a filter type and the chosen code.
		 */
		void onSortSelected(String type, String code);
	}
}
