/*
 * Lists downloaded books by name with a status string, showing the downloading string on at most
 * one row, the one marked by setDownloading, and the downloaded string everywhere else.
 * setDownloading and stopDownloading only change the marker, so the caller must notify the adapter
 * to redraw.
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
 * 我的下载列表: 书名和下载状态(正在补下载的那一行显示下载中).
 */
public class DownLoadAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<BookDetail> data;
	Context context;
	OptionClickListener optionClick;
	/** 正在下载的行, -1为没有 */
	private int downloading = -1;

	public DownLoadAdapter(Context context, List<BookDetail> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	public void setOptionClick(OptionClickListener optionClick) {
		this.optionClick = optionClick;
	}

	/** 只换列表, 调用处再notifyDataSetChanged */
	public void setData(List<BookDetail> data) {
		this.data = data;
	}

	public void setDownloading(int position) {
		// Only one row can be marked, and marking another clears the first; the marker is a
		// position, so after the list changes it follows the position, not the book.
		downloading = position;
	}

	public void stopDownloading() {
		// Back to -1, which matches no row, so every row shows downloaded.
		downloading = -1;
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
			convertView = inflater.inflate(R.layout.mydownload_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_bookname);
			viewHolder.status = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(data.get(position).getV_book());
		// With downloading 2, row 2 shows my_downloading and rows 0, 1 and 3 show my_downloaded.
		viewHolder.status.setText(position == downloading ? R.string.my_downloading : R.string.my_downloaded);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView status;
	}

	public static interface OptionClickListener {
		void onShareClick(int position);
		void onCommentClick(int position);
		void onDeleteClick(int position);
		void onMenuClick(int position);
	}
}
