/*
 * Shows the images picked for a new post from local file paths, each cell with a delete control.
 * getView builds the cell and its holder only for a null convertView. On every call it then loads
 * the image and attaches a PostTieziPicRemoveClickListener carrying this adapter and the current
 * position.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 发帖页已选的图片(本地路径), 每张带删除按钮
 */
public class PostTieziPicAdapter extends BaseAdapter {
	List<String> data;
	Context context;
	private LayoutInflater inflater;

	public PostTieziPicAdapter(Context context, List<String> data) {
		this.context = context;
		this.data = data;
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
			convertView = inflater.inflate(R.layout.post_img_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.delete = convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage("file://" + data.get(position), holder.image,
				ImageOptionsFactory.createPlaceholderOptions());
		// The listener is rebound on every call because positions shift once an earlier image is
		// removed, and a stale position would point at the wrong path.
		holder.delete.setOnClickListener(new PostTieziPicRemoveClickListener(this, position));
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		View delete;
	}
}
