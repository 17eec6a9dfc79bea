/*
 * Shows the user's books in a grid of cover-and-title cells and forces each cell to itemWidth. It
 * reuses MyChapterAdapter's cell layout but binds getV_book instead of the chapter name. getView
 * creates the cell and its ViewHolder only for a null convertView, so the width is set once per
 * cell view and kept when the view is reused.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的作品格子适配器, 每格宽itemWidth
 */
public class MyWorkAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<BookDetail> data;
	Context context;
	/**
	 * The cell width in pixels, supplied by the caller; the height stays WRAP_CONTENT.
	 */
	private int itemWidth;

	public MyWorkAdapter(Context context, List<BookDetail> data, int itemWidth) {
		this.data = data;
		this.context = context;
		this.itemWidth = itemWidth;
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
			convertView = inflater.inflate(R.layout.my_work_chapter_item, null);
			// The params must be the AbsListView type because the cell is a direct child of the
			// grid. They are set only at creation and then stay with the reused view.
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_cover);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(data.get(position).getV_book());
		ImageLoader.getInstance().displayImage(data.get(position).getImg_url(), viewHolder.cover, ImageOptionsFactory.createPlaceholderOptionsWithRes(R.drawable.book));
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
	}
}
