/*
 * Feeds a horizontal guild strip with one avatar and guild name per entry from the list given to
 * the constructor. getView inflates hisguild_item only for a null convertView and keeps both views
 * in a ViewHolder tag. It rebinds the name and image on every call, so a recycled cell never keeps
 * the previous guild.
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
import com.zentadex.kujiang.entity.Guild;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 用户详情页横向的公会条: 公会头像和名字
 */
public class HisGuildAdapter extends BaseAdapter {
	List<Guild> data;
	Context context;
	private LayoutInflater inflater;

	public HisGuildAdapter(Context context, List<Guild> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list is used directly and must not be null.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the size return null instead of throwing, so a lookup with a stale
		// position yields null.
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
			convertView = inflater.inflate(R.layout.hisguild_item, null);
			holder.head = (ImageView) convertView.findViewById(R.id.iv_guild);
			holder.name = (TextView) convertView.findViewById(R.id.tv_guild);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(data.get(position).getV_guild());
		ImageLoader.getInstance().displayImage(data.get(position).getImg_url(), holder.head,
				ImageOptionsFactory.createPlaceholderOptions());
		return convertView;
	}

	class ViewHolder {
		ImageView head;
		TextView name;
	}
}
