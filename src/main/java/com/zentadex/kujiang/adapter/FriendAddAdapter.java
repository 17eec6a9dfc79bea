/*
 * Shows users by name and avatar for adding friends, and each bound row gets a
 * FriendAddClickListener built from this adapter and its position. Avatars load through the
 * Universal Image Loader singleton with exact-scale options from ImageOptionsFactory. setData and
 * setOptionListener only store references, so redraws need notifyDataSetChanged.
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
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 添加好友的用户列表, 点一行交给OptionListener
 */
public class FriendAddAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<User> data;
	private Context context;
	OptionListener optionListener;

	public FriendAddAdapter(Context context, List<User> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setOptionListener(OptionListener optionListener) {
		this.optionListener = optionListener;
	}

	public void setData(List<User> data) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.friends_request_item, null);
			holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		User user = data.get(position);
		holder.name.setText(user.getV_user());
		// Called on each bind so a recycled row's image view is retargeted to this user's avatar.
		ImageLoader.getInstance().displayImage(user.getAvatar(), holder.head,
				ImageOptionsFactory.createExactScaleOptions());
		// Replaced on every bind so the listener carries this row's current position.
		convertView.setOnClickListener(new FriendAddClickListener(this, position));
		return convertView;
	}

	public interface OptionListener {
		/**
		 * Receives the tapped User and its position.
		 */
		void onUserClick(User user, int position);
	}

	class ViewHolder {
		ImageView head;
		TextView name;
	}
}
