/*
 * Lists recently read chapters, showing each book's cover, its name and the chapter reached. Rows
 * are built once and then recycled through a ViewHolder kept in the view's tag. Covers load
 * asynchronously into the recycled ImageView using placeholder options.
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
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 最近阅读列表适配器: 书名和读到的章节
 */
public class RecentAdapter extends BaseAdapter {
	List<Chapter> data;
	Context context;
	private LayoutInflater inflater;

	public RecentAdapter(Context context, List<Chapter> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference without copying it or notifying the view, so the caller has to
	 * call notifyDataSetChanged afterwards.
	 */
	public void setData(List<Chapter> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end gives null instead of throwing. getView has no such check.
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
			convertView = inflater.inflate(R.layout.recent_item, null);
			holder.cover = (ImageView) convertView.findViewById(R.id.iv_bookcover);
			holder.name = (TextView) convertView.findViewById(R.id.tv_bookname);
			holder.chapter = (TextView) convertView.findViewById(R.id.tv_chapter);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The same Chapter supplies both the text fields and the cover URL, so all three stay in
		// step when a row is recycled.
		Chapter chapter = data.get(position);
		holder.name.setText(chapter.getV_book());
		holder.chapter.setText("读到: " + chapter.getV_chapter());
		// ImageLoader is called on every bind, including for recycled rows. This lets the new
		// cover replace the image left over from the row's previous use.
		ImageLoader.getInstance().displayImage(chapter.getBookCover(), holder.cover, ImageOptionsFactory.createPlaceholderOptions());
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView chapter;
	}
}
