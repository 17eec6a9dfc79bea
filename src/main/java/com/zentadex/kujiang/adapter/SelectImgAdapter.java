/*
 * Shows local images as a checkable grid. Whether a cell is checked is not stored in the view. It
 * is read from the path list in MainApplication on every bind, and changes go to a
 * SelectImgCheckListener built with this adapter and the position. The OnImageCheckListener passed
 * in is kept in a field for other code in the package to report checks through.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.application.MainApplication;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 选图格子: 手机里的图片, 勾选的记在MainApplication的列表里(最多9张)
 */
public class SelectImgAdapter extends BaseAdapter {
	List<String> data;
	Context context;
	/**
	 * The callback that receives each path together with its new checked state.
	 */
	OnImageCheckListener option;
	private LayoutInflater inflater;

	public SelectImgAdapter(Context context, List<String> data, OnImageCheckListener option) {
		this.context = context;
		this.data = data;
		this.option = option;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.selectimg_item_2, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.check = (CheckBox) convertView.findViewById(R.id.cb_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String path = data.get(position);
		ImageLoader.getInstance().displayImage("file://" + path, holder.image, ImageOptionsFactory.createPlaceholderOptions());
		// 先去掉监听再按已选列表设勾选, 复用的行不会误报
		holder.check.setOnCheckedChangeListener(null);
		// The checked state comes from the shared selection list, so a recycled cell shows its own
		// image's state and not the state of the cell it came from.
		holder.check.setChecked(MainApplication.getInstance().getImagePaths().contains(path));
		holder.check.setOnCheckedChangeListener(new SelectImgCheckListener(this, position));
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		CheckBox check;
	}

	public interface OnImageCheckListener {
		void onImageChecked(String path, boolean checked);
	}
}
