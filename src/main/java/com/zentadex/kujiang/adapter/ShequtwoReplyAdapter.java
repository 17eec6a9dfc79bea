/*
 * Builds each second-level reply row in code: a weighted content TextView and a grey delete label,
 * cached through a ViewHolder in the view tag. On each bind the user name is wrapped in a colored
 * font tag, parsed with Html.fromHtml and passed through StringUtil.replaceEmotions. Both views
 * then get listeners tied to the current position. Those listeners read optionListener from this
 * adapter when tapped, so setOptionListener should be called before rows can be tapped.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.kujiang.entity.ShequtwoReply;
import com.zentadex.kujiang.util.StringUtil;

import java.util.List;

/**
 * 一级回复下的二级回复: "名字: 内容", 可管理的显示删除
 */
public class ShequtwoReplyAdapter extends BaseAdapter {
	/**
	 * Replies by position; the click listeners read this same list when tapped, not a copy.
	 */
	List<ShequtwoReply> data;
	Context context;
	/**
	 * Receives delete and option taps; it is read at tap time, so setting it later also covers
	 * rows already shown.
	 */
	OptionListener optionListener;

	public ShequtwoReplyAdapter(Context context, List<ShequtwoReply> data) {
		this.context = context;
		this.data = data;
	}

	public void setOptionListener(OptionListener optionListener) {
		this.optionListener = optionListener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null past the end instead of throwing; getView reads the list directly.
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
			// 一行: 内容和"删除"
			LinearLayout row = new LinearLayout(context);
			// Padding values are in pixels.
			row.setPadding(0, 4, 0, 4);
			holder.content = new TextView(context);
			holder.content.setTextColor(0xff333333);
			// A width of 0 with weight 1 makes the content take all the width the delete label
			// leaves.
			row.addView(holder.content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView delete = new TextView(context);
			delete.setText("删除");
			delete.setTextColor(0xff999999);
			row.addView(delete);
			holder.delete = delete;
			convertView = row;
			// The holder in the tag lets recycled rows skip building views again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShequtwoReply reply = data.get(position);
		// Null content becomes an empty string, so a reply with no text shows only the name and a
		// colon. Any markup in the content is parsed as HTML.
		holder.content.setText(StringUtil.replaceEmotions(context, holder.content,
				Html.fromHtml("<font color=\"#08a4df\">" + reply.getV_user() + "</font>: " + (reply.getContent() == null ? "" : reply.getContent()))));
		holder.content.setOnClickListener(new ShequtwoReplyOptionClickListener(this, position));
		// The delete label is shown only when the reply says it can be managed; GONE also frees
		// its width for the content.
		holder.delete.setVisibility(reply.isIs_can_manage_reply_two() ? View.VISIBLE : View.GONE);
		// The listener is set even when the label is hidden; a GONE view receives no taps.
		holder.delete.setOnClickListener(new ShequtwoReplyDeleteClickListener(this, position));
		return convertView;
	}

	class ViewHolder {
		TextView content;
		View delete;
	}

	/**
	 * Implemented by the screen that owns the list; each callback gets the reply and its row
	 * position.
	 */
	public interface OptionListener {
		void onDeleteClick(ShequtwoReply replytwo, int position);

		void onOptionClick(ShequtwoReply replytwo, int position);
	}
}
