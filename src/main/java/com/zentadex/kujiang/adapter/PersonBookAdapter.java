/*
 * Fills the book grid on a user's detail page, each cell with a cover and a title. The cover is
 * sized from itemWidth once, when the cell is inflated, and keeps that size on every later rebind
 * of the recycled view. getView rebinds the title and cover image on each call. getItem returns
 * null for positions past the end instead of throwing.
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
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 用户详情页的作品/追书格子: 封面和书名
 */
public class PersonBookAdapter extends BaseAdapter {
	List<BookDetail> data;
	Context context;
	/**
	 * The cover width in pixels, supplied by the caller; the cover height is also derived from it.
	 */
	private int itemWidth;
	private LayoutInflater inflater;

	public PersonBookAdapter(Context context, List<BookDetail> data, int itemWidth) {
		this.context = context;
		this.data = data;
		this.itemWidth = itemWidth;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= data.size() ? null : data.get(position);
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
			convertView = inflater.inflate(R.layout.personbook_item, null);
			holder.cover = (ImageView) convertView.findViewById(R.id.iv_bookcover);
			holder.name = (TextView) convertView.findViewById(R.id.tv_bookname);
			// 封面宽为格子宽, 高为宽的4/3
			holder.cover.getLayoutParams().width = itemWidth;
			// For example, itemWidth 300 gives height 400. The multiplication runs first, so 100
			// gives 133 rather than 132. The params are changed in place without requestLayout,
			// which is enough because the cell has not been laid out yet.
			holder.cover.getLayoutParams().height = itemWidth * 4 / 3;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(data.get(position).getV_book());
		ImageLoader.getInstance().displayImage(data.get(position).getImg_url(), holder.cover,
				ImageOptionsFactory.createPlaceholderOptions());
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
	}
}
