/*
 * Binds BookDetail records to rows of R.layout.bookstore_item for the book store list: cover,
 * name, category, latest chapter, pen name and formatted word count, plus an option icon. Rows are
 * inflated once and their views cached in a ViewHolder kept as the row's tag. The option icon gets
 * a click listener built from this adapter and the row position, and the adapter also holds an
 * OnOptionListener set by callers.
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
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 书城页面书籍列表数据适配器
 *
 */
public class BookStoreAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<BookDetail> data;
	private Context context;
	OnOptionListener optionListener;

	public BookStoreAdapter(Context context, List<BookDetail> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public OnOptionListener getOptionListener() {
		return optionListener;
	}

	public void setOptionListener(OnOptionListener optionListener) {
		this.optionListener = optionListener;
	}

	public List<BookDetail> getData() {
		return data;
	}

	/**
	 * Replaces the list reference only; call notifyDataSetChanged so the rows follow it.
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
		// Returns null for a position at or past the end instead of throwing.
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
		// With no recycled row, a new one is inflated and its seven views are looked up once.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.bookstore_item, null);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_bookcover);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_bookname);
			viewHolder.classify = (TextView) convertView.findViewById(R.id.tv_classify);
			viewHolder.update = (TextView) convertView.findViewById(R.id.tv_update);
			viewHolder.letterNum = (TextView) convertView.findViewById(R.id.tv_letterNum);
			viewHolder.writer = (TextView) convertView.findViewById(R.id.tv_writer);
			viewHolder.option = (ImageView) convertView.findViewById(R.id.iv_bookoption);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(data.get(position).getV_book());
		viewHolder.classify.setText(data.get(position).getClass_a());
		// Label prefixes are added here, so a pen name A shows as 作者：A and the data itself needs
		// no label.
		viewHolder.update.setText("更新：" + data.get(position).getV_u_chapter());
		viewHolder.writer.setText("作者：" + data.get(position).getPenname());
		viewHolder.letterNum.setText(StringUtil.formatWordCount(data.get(position).getPublic_size()));
		ImageLoader.getInstance().displayImage(data.get(position).getImg_url(), viewHolder.cover, ImageOptionsFactory.createPlaceholderOptions());
		// A new listener is attached on every bind, not only at inflation, because a recycled row
		// may now stand for a different position.
		viewHolder.option.setOnClickListener(new BookDetailClickListener(this, position));
		return convertView;
	}

	public static interface OnOptionListener {
		void onOptionClick(BookDetail bookDetail);
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView update;
		TextView classify;
		TextView letterNum;
		TextView writer;
		ImageView option;
	}
}
