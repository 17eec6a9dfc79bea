/*
 * Binds TvRoom items to rows with a cover picture, a name and a divider. Row taps go to an
 * OnTvRoomClickListener through TvItemClickListener, which reads this adapter's data and ontvclick
 * when the tap happens.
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
import com.zentadex.kujiang.entity.TvRoom;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TvAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater = null;
	List<TvRoom> data;
	/**
	 * Must be set before any row is tapped, because the click path calls it without a null check.
	 */
	OnTvRoomClickListener ontvclick;
	public OnTvRoomClickListener getOntvclick() {
		return ontvclick;
	}

	public void setOntvclick(OnTvRoomClickListener ontvclick) {
		this.ontvclick = ontvclick;
	}

	public TvAdapter(Context context, List<TvRoom> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<TvRoom> getData() {
		return data;
	}

	public void setData(List<TvRoom> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end instead of throwing.
		return position >= data.size() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TvViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new TvViewHolder();
			convertView = inflater.inflate(R.layout.tv_item, null);
			viewHolder.cover = (ImageView) convertView
					.findViewById(R.id.iv_tvcover);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TvViewHolder) convertView.getTag();
		}
		// The row's name comes from the room's content field.
		viewHolder.name.setText(data.get(position).getContent());
		ImageLoader.getInstance().displayImage(data.get(position).getImg_src(), viewHolder.cover,
				ImageOptionsFactory.createPlaceholderOptions());
		// Only the last row hides its divider, so the list ends without a trailing line.
		if (position == data.size() - 1) {
			viewHolder.divider.setVisibility(View.GONE);
		} else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on every bind, so a recycled row reports its current position
		// rather than the one it first showed.
		convertView.setOnClickListener(new TvItemClickListener(this, position));
		return convertView;
	}

	class TvViewHolder {
		ImageView cover;
		TextView name;
		View divider;
	}

	/**
	 * Receives the TvRoom of the tapped row.
	 */
	public interface OnTvRoomClickListener {
		void onRoomClick(TvRoom room);
	}
}
