/*
 * Shows the search results page, with each book's cover, name, author, HTML intro and a guard
 * entry. Rows are recycled through a ViewHolder, covers load asynchronously with placeholder
 * options, and the guard text gets a click listener built from this adapter.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 搜索页的结果列表: 封面, 书名, 作者, 简介, 守护入口
 */
public class SearchDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<BookDetail> data;
	Context context;

	public SearchDetailAdapter(Context context, List<BookDetail> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * This replaces the reference without notifying, so a notifyDataSetChanged call must follow.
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
		// Out-of-range positions give null here, while getView indexes the list directly.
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
			convertView = inflater.inflate(R.layout.search_item, null);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_bookcover);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_bookname);
			viewHolder.writer = (TextView) convertView.findViewById(R.id.tv_writer);
			viewHolder.intro = (TextView) convertView.findViewById(R.id.tv_intro);
			viewHolder.guard = (TextView) convertView.findViewById(R.id.tv_guard);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BookDetail book = data.get(position);
		viewHolder.name.setText(book.getV_book());
		viewHolder.writer.setText(book.getPenname());
		// A null intro shows as empty text. Otherwise the HTML is parsed so that tags do not
		// appear as raw text.
		viewHolder.intro.setText(book.getIntro() == null ? "" : Html.fromHtml(book.getIntro()));
		ImageLoader.getInstance().displayImage(book.getImg_url(), viewHolder.cover,
				ImageOptionsFactory.createPlaceholderOptions());
		// A new listener is set on each bind, and it is given only the adapter, not the row
		// position.
		viewHolder.guard.setOnClickListener(new GuardCardClickListener(this));
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView writer;
		TextView intro;
		TextView guard;
	}
}
