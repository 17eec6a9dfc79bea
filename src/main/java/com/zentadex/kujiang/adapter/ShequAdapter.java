/*
 * Shows the main posts of the community list, with the avatar, name, time, top label, title,
 * content with emotions, reply and like counts, and a picture grid. The picture cell width is
 * worked out once in the constructor from the screen width. On every bind with pictures it is
 * handed to a new ShequContentPicAdapter, which fills the grid.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Shequ;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 社区主贴列表适配器
 */
public class ShequAdapter extends BaseAdapter {
	List<Shequ> data;
	Context context;
	private LayoutInflater inflater;
	/**
	 * The width in px of one picture cell, fixed for the adapter's lifetime. It is not recomputed
	 * if the screen width changes.
	 */
	private int picWidth;

	public ShequAdapter(Context context, List<Shequ> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
		// 一行三张图
		picWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 40)) / 3;
	}

	public void setData(List<Shequ> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end gives null. getView has no such check.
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
			convertView = inflater.inflate(R.layout.shequ_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.top = convertView.findViewById(R.id.tv_top_lable);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.picGrid = (GridView) convertView.findViewById(R.id.gv_pic);
			holder.replyCount = (TextView) convertView.findViewById(R.id.tv_reply_count);
			holder.zanNum = (TextView) convertView.findViewById(R.id.tv_zan_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Shequ shequ = data.get(position);
		holder.name.setText(shequ.getV_user());
		holder.time.setText(shequ.getTime());
		// The top label is shown only when isIs_top is true, and it is hidden on every other bind,
		// so recycled rows lose it.
		holder.top.setVisibility(shequ.isIs_top() ? View.VISIBLE : View.GONE);
		holder.title.setText(shequ.getTitle());
		// The HTML is parsed first and emotion codes are replaced second. A null content becomes
		// empty text before it is parsed.
		holder.content.setText(StringUtil.replaceEmotions(context, holder.content,
				Html.fromHtml(shequ.getContent() == null ? "" : shequ.getContent())));
		holder.replyCount.setText(shequ.getReply_count());
		holder.zanNum.setText(shequ.getZan_num());
		ImageLoader.getInstance().displayImage(shequ.getUser_avatar(), holder.avatar,
				ImageOptionsFactory.createPlaceholderOptions());
		if (shequ.getContent_img() != null && shequ.getContent_img().length > 0) {
			// A new grid adapter is built on every bind that has pictures, so recycled rows never
			// show another post's images.
			holder.picGrid.setAdapter(new ShequContentPicAdapter(context, shequ.getContent_img(), picWidth));
			holder.picGrid.setVisibility(View.VISIBLE);
		} else {
			// A post without pictures only hides the grid. The previous adapter stays attached
			// until the next post with pictures replaces it.
			holder.picGrid.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView avatar;
		TextView name;
		TextView time;
		View top;
		TextView title;
		TextView content;
		GridView picGrid;
		TextView replyCount;
		TextView zanNum;
	}
}
