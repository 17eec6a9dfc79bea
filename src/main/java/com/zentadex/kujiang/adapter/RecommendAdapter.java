/*
 * Shows recommended books as a grid of cover-and-title cells. One constructor sets a fixed cell
 * width and sizes each cover in a 3:4 ratio. The other keeps the layout's own size and instead
 * sends cell clicks to a listener. It is needed because the cells handle clicks themselves rather
 * than through the grid.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 推荐书籍宫格(封面+书名)数据适配器
 */
public class RecommendAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<BookDetail> data;
	Context context;
	/**
	 * Cover width in px. 0 leaves the layout's own size in place.
	 */
	private int columnWidth;
	private AdapterView.OnItemClickListener listener;

	/** columnWidth: 每格宽度(px), 0为不指定 */
	public RecommendAdapter(Context context, List<BookDetail> data, int columnWidth) {
		this.data = data;
		this.context = context;
		this.columnWidth = columnWidth;
		inflater = LayoutInflater.from(context);
	}

	/** listener: 点击一格时调用 */
	public RecommendAdapter(Context context, List<BookDetail> data, AdapterView.OnItemClickListener listener) {
		// This constructor always passes a width of 0, so grids that use a click listener never
		// resize their covers.
		this(context, data, 0);
		this.listener = listener;
	}

	public void setData(List<BookDetail> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, and getItem inherits that through its getCount check.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount()) {
			return null;
		}
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.recommend_item, null);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_bookcover);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_bookname);
			if (columnWidth > 0) {
				// The cover height is four thirds of the width: a columnWidth of 90 gives 90 * 4 /
				// 3 = 120 px. The size is only set when a row is first inflated, since recycled
				// rows already carry it and columnWidth never changes.
				viewHolder.cover.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth * 4 / 3));
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(data.get(position).getV_book());
		ImageLoader.getInstance().displayImage(data.get(position).getImg_url(), viewHolder.cover,
				ImageOptionsFactory.createPlaceholderOptions());
		if (listener != null) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both the position and the id are reported as the position, which matches
					// getItemId. When the parent is not an AdapterView, null is passed as the
					// first argument.
					listener.onItemClick(parent instanceof AdapterView ? (AdapterView<?>) parent : null, v, position, position);
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
	}
}
