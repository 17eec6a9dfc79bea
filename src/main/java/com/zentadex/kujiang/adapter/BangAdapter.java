/*
 * Binds a list of BookDetail records to rows of R.layout.bang_item for a ranking list, showing
 * each book's cover, name, intro, pen name and formatted word count. getView inflates a row once,
 * caches its child views in a ViewHolder kept as the row's tag, and refills those views from data
 * on every call. The list is held by reference, so getCount and getView both read whatever list
 * setData last installed.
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
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 排行榜首页数据适配器
 *
 */
public class BangAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<BookDetail> data;
	private Context context;
	private OnOptionListener optionListener;

	public BangAdapter(Context context, List<BookDetail> data) {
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
	 * Only swaps the reference; the list redraws after notifyDataSetChanged is called.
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
		// Past the end, e.g. position 5 on a five-item list, this returns null rather than
		// throwing.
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
		// A null convertView means no recycled row is available, so one is inflated and its views
		// are looked up once; a recycled row reuses the holder stored in its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.bang_item, null);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_bookcover);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_bookname);
			viewHolder.brief = (TextView) convertView.findViewById(R.id.tv_brief);
			viewHolder.writer = (TextView) convertView.findViewById(R.id.tv_writer);
			viewHolder.bookNum = (TextView) convertView.findViewById(R.id.tv_booknum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(data.get(position).getV_book());
		// The intro is parsed as HTML so its markup renders as styled text.
		viewHolder.brief.setText(Html.fromHtml(data.get(position).getIntro()));
		viewHolder.writer.setText(data.get(position).getPenname());
		ImageLoader.getInstance().displayImage(data.get(position).getImg_url(), viewHolder.cover, ImageOptionsFactory.createPlaceholderOptions());
		viewHolder.bookNum.setText(StringUtil.formatWordCount(data.get(position).getPublic_size()));
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView brief;
		TextView writer;
		TextView bookNum;
	}

	public static interface OnOptionListener {
		void onOptionClick(BookDetail bookDetail);
	}


}
