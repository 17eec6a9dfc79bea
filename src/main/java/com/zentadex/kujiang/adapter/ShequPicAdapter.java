/*
 * Draws the same square picture grid as the post adapter, sized itemWidth by itemWidth, with each
 * URL loaded through the shared ImageLoader on every bind. No listener is set on the picture. The
 * type and review constructor arguments are accepted but never stored. data must not be null; its
 * length is the cell count.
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
 * 帖子回复里的图片格子; 点图片由格子的OnItemClickListener打开大图
 */
public class ShequPicAdapter extends BaseAdapter {
	/**
	 * Picture URLs by position; the array is used as passed in and not copied.
	 */
	String[] data;
	Context context;
	/**
	 * Side of each square cell in pixels.
	 */
	private int itemWidth;
	private LayoutInflater inflater;

	/**
	 * @param type 与 review 由回复行传入(1, "0"), 这里的显示不区分它们
	 */
	public ShequPicAdapter(Context context, String[] data, int itemWidth, int type, String review) {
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
			// A view inflated with a null parent has no layout params, so square params are set
			// once here; recycled cells keep them.
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
		}
		ImageView pic = (ImageView) convertView.findViewById(R.id.iv_pic);
		// This is re-run for recycled cells so the image view takes the URL of the new position.
		ImageLoader.getInstance().displayImage(data[position], pic, ImageOptionsFactory.createPlaceholderOptions());
		return convertView;
	}
}
