/*
 * Shows the search suggestions under the home search box, with one row per book giving its name
 * and author. Rows are recycled through a ViewHolder, and the list is replaced with setData.
 */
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
 * 首页搜索框下的联想结果(书名和作者)
 */
public class SearchAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<BookDetail> data;
	Context context;

	public SearchAdapter(Context context, List<BookDetail> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * This only swaps the reference, so the caller must notify the list afterwards.
	 */
	public void setData(List<BookDetail> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end give null instead of throwing, so a caller reading a stale
		// position gets null. getView has no such check.
		if (position >= data.size()) {
			return null;
		}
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
			convertView = inflater.inflate(R.layout.search_suggestion_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_bookname);
			viewHolder.writer = (TextView) convertView.findViewById(R.id.tv_writer);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both fields are set on every bind, so recycled rows never keep the previous book's text.
		viewHolder.name.setText(data.get(position).getV_book());
		viewHolder.writer.setText(data.get(position).getPenname());
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView writer;
	}
}
