/*
 * Supplies a square picture grid for one community post, where each cell is inflated once from
 * shequ_pic_item and sized itemWidth by itemWidth. Each bind loads the URL at that position
 * through the shared ImageLoader with placeholder options. Each bind also gives the picture a new
 * ShequPicClickListener built from this adapter and the position. data must not be null; an empty
 * array gives an empty grid.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 社区列表里一个主贴的图片格子, 点图片打开大图浏览
 */
public class ShequContentPicAdapter extends BaseAdapter {
	/**
	 * Picture URLs, one per cell; the array length is the cell count, and the array is used as
	 * passed in.
	 */
	String[] data;
	Context context;
	/**
	 * Side of each square cell in pixels, used as both width and height.
	 */
	private int itemWidth;
	private LayoutInflater inflater;

	public ShequContentPicAdapter(Context context, String[] data, int itemWidth) {
		this.context = context;
		this.data = data;
		this.itemWidth = itemWidth;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shequ_pic_item, null);
			// This runs only for a fresh view, because inflating with a null parent drops the
			// root's XML layout params. Without it the cell would not be square; recycled cells
			// already carry the params.
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
		}
		ImageView pic = (ImageView) convertView.findViewById(R.id.iv_pic);
		// This runs on every bind, so a recycled cell is pointed at the URL of its new position.
		ImageLoader.getInstance().displayImage(data[position], pic, ImageOptionsFactory.createPlaceholderOptions());
		// A new listener is made on every bind, so a recycled cell reports the position it now
		// shows rather than its old one.
		pic.setOnClickListener(new ShequPicClickListener(this, position));
		return convertView;
	}
}
