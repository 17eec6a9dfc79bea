/*
 * Lists messages with a read or unread label, the content and the creation time. getView caches
 * three text views per recycled row and rebinds them from the Msg at that position. Row clicks are
 * wired only if a MsgClickListener was set before the rows are bound. Each row then gets a
 * MessageClickListener holding this adapter, the message and its position. setData only replaces
 * the list, so the caller must notify the view.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Msg;

import java.util.List;

/**
 * 消息列表, 未读的消息标题颜色不同, 点一行交给MsgClickListener
 */
public class MessageAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<Msg> data;
	private Context context;
	/**
	 * Stored by setMsgClickListener; while it is null, newly bound rows get no click handler from
	 * this adapter.
	 */
	MsgClickListener msgClickListener;

	public MessageAdapter(Context context, List<Msg> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setMsgClickListener(MsgClickListener msgClickListener) {
		this.msgClickListener = msgClickListener;
	}

	public void setData(List<Msg> data) {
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
			convertView = inflater.inflate(R.layout.message_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_msgname);
			holder.brief = (TextView) convertView.findViewById(R.id.tv_msgbrief);
			holder.time = (TextView) convertView.findViewById(R.id.tv_msgtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Msg msg = data.get(position);
		// Both the label and its colour come from isRead: read rows show grey 已读 and unread rows
		// show red 未读.
		holder.name.setText(msg.isRead() ? "已读" : "未读");
		holder.name.setTextColor(msg.isRead() ? Color.GRAY : Color.RED);
		holder.brief.setText(msg.getContent());
		holder.time.setText(msg.getCreate_time());
		if (msgClickListener != null) {
			// The message and position are captured at bind time, so the handler gets the Msg the
			// row is showing at that moment.
			convertView.setOnClickListener(new MessageClickListener(this, msg, position));
		}
		return convertView;
	}

	public interface MsgClickListener {
		void onMsgClick(Msg msg, int position);
	}

	class ViewHolder {
		TextView name;
		TextView brief;
		TextView time;
	}
}
