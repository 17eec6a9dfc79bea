/*
 * Binds a list of Fan entries to guard record rows showing avatar, user name, guard title and
 * update time. getView inflates guard_record_item only for a null convertView. It caches the four
 * views in a ViewHolder stored as the view tag. It then rebinds all four fields on every call, so
 * nothing from a previous position stays on a recycled row. A null list counts as zero rows.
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
import com.zentadex.kujiang.entity.Fan;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 守护记录适配器
 */
public class GuardRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<Fan> data;
	Context context;

	public GuardRecordAdapter(Context context, List<Fan> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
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
		// Inflating with the parent and attachToRoot false applies the root's layout attributes
		// while leaving the ListView to attach the row itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.guard_record_item, parent, false);
			holder = new ViewHolder();
			holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_guard_type);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_guard_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Fan fan = data.get(position);
		holder.nameText.setText(fan.getV_user());
		holder.typeText.setText(fan.getTitle());
		holder.timeText.setText(fan.getUpdate_on());
		// Calling displayImage on the recycled ImageView every time also replaces any pending load
		// for the row's previous avatar.
		ImageLoader.getInstance().displayImage(fan.getImg_url(), holder.headImage, ImageOptionsFactory.createPlaceholderOptions());
		return convertView;
	}

	static class ViewHolder {
		ImageView headImage;
		TextView nameText;
		TextView typeText;
		TextView timeText;
	}
}
