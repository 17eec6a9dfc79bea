/*
 * Binds BookList entries to rows of R.layout.booklist_item, showing each list's cover, theme and
 * collect count, with an inflated row's child views cached in a ViewHolder stored as the row's
 * tag.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.BookList;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 书单页面书单列表数据适配器
 *
 */
public class BookListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<BookList> data;

	public BookListAdapter(Context context, List<BookList> data) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// No bounds check here: a position past the end throws from List.get.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated and its views looked up only when no recycled row is passed in;
		// otherwise the holder is read back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.booklist_item, null);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_booklist);
			viewHolder.theme = (TextView) convertView.findViewById(R.id.tv_booklist);
			viewHolder.collectCount = (TextView) convertView.findViewById(R.id.tv_collect);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.theme.setText(data.get(position).getV_theme());
		viewHolder.collectCount.setText(data.get(position).getUser_count());
		// All fields are set on every bind, so a recycled row shows nothing left over from its
		// previous entry.
		ImageLoader.getInstance().displayImage(data.get(position).getImg_url(), viewHolder.cover, ImageOptionsFactory.createPlaceholderOptions());
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView theme;
		TextView collectCount;
	}


}
