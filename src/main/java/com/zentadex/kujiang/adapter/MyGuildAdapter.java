/*
 * Binds guilds to rows showing avatar, name and member count, and serves both the my-guilds screen
 * and the guild list. The Context passed in decides how clicks work. Only when it is a
 * MyGuildActivity does each row get a MyGuildClickListener with this adapter and the position.
 * setData only replaces the list, so the caller must notify the view.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.MyGuildActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Guild;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 公会列表适配器(我的公会和公会列表共用)
 */
public class MyGuildAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<Guild> data;
	Context context;

	public MyGuildAdapter(Context context, List<Guild> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<Guild> data) {
		this.data = data;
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
			convertView = inflater.inflate(R.layout.my_guild_item, null);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.iv_guild);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.memberCount = (TextView) convertView.findViewById(R.id.tv_member_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Guild guild = data.get(position);
		viewHolder.name.setText(guild.getV_guild());
		// For example, a member count of 12 shows "成员 12".
		viewHolder.memberCount.setText("成员 " + guild.getMember_count());
		ImageLoader.getInstance().displayImage(guild.getImg_url(), viewHolder.head, ImageOptionsFactory.createPlaceholderOptionsWithRes(R.drawable.guild_head));
		// 我的公会的行点击交给MyGuildActivity.onGuildClick; 公会列表用ListView的item点击
		if (context instanceof MyGuildActivity) {
			// A row view with its own click listener consumes the tap, so the ListView's
			// item-click callback does not fire for that row. The Context is fixed per adapter, so
			// all rows of one adapter behave the same.
			convertView.setOnClickListener(new MyGuildClickListener(this, position));
		}
		return convertView;
	}

	class ViewHolder {
		ImageView head;
		TextView name;
		TextView memberCount;
	}
}
