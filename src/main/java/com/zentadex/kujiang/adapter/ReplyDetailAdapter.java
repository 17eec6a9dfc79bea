/*
 * Lists the replies under a book review, showing each reply's avatar, user name, time and content.
 * Emotion codes in the content are turned into images by StringUtil. The name and the avatar each
 * get a click listener built from this adapter and the row position.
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
import com.zentadex.kujiang.entity.Reply;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 书评回复列表适配器
 */
public class ReplyDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<Reply> data;
	Context context;

	public ReplyDetailAdapter(Context context, List<Reply> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * This swaps the reference only, so notifyDataSetChanged has to follow for the list to
	 * refresh.
	 */
	public void setData(List<Reply> data) {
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
			// The parent is passed here with attach set to false, so the root's layout params from
			// the XML apply and the view is not added to the list by this call.
			convertView = inflater.inflate(R.layout.reply_detail_item, parent, false);
			holder = new ViewHolder();
			holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Reply reply = data.get(position);
		holder.nameText.setText(reply.getV_reply_user());
		holder.timeText.setText(reply.getCreate_time());
		// The TextView is passed in along with the text, which lets replaceEmotions take the text
		// view's details into account when it builds the result.
		holder.contentText.setText(StringUtil.replaceEmotions(context, holder.contentText, reply.getContent()));
		ImageLoader.getInstance().displayImage(reply.getImg_url(), holder.headImage, ImageOptionsFactory.createPlaceholderOptions());
		// New listeners are set on every bind, so a recycled row always reports its current
		// position rather than the one it was created for.
		holder.nameText.setOnClickListener(new ReplyDetailUserClickListener(this, position));
		holder.headImage.setOnClickListener(new ReplyDetailUserClickListener(this, position));
		return convertView;
	}

	static class ViewHolder {
		ImageView headImage;
		TextView nameText;
		TextView timeText;
		TextView contentText;
	}
}
