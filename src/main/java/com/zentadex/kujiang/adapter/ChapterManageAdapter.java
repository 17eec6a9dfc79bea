/*
 * Binds a list of Chapter to rows showing the name, the word count and either the publish time or
 * a scheduled time, optionally with an option button and one highlighted row. The list is held by
 * reference, and setData and setSelectPosition only change fields, so callers must call
 * notifyDataSetChanged to redraw. Each row's option button gets a ChapterManageClickListener built
 * from this adapter and the row position.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.util.StringUtil;

import java.util.List;

/**
 * 作品章节列表适配器(章节管理和章节移动共用). listener为空时不显示操作按钮
 */
public class ChapterManageAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	List<Chapter> data;
	Context context;
	ChapterClickListener listener;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectPosition is called.
	 */
	private int selectPosition = -1;

	public ChapterManageAdapter(Context context, List<Chapter> data, ChapterClickListener listener) {
		this.data = data;
		this.context = context;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<Chapter> data) {
		this.data = data;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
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
			// Inflated with no parent; the holder is stored as the tag so recycled rows skip the
			// findViewById calls.
			convertView = inflater.inflate(R.layout.chapter_manage_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_chapter_name);
			viewHolder.size = (TextView) convertView.findViewById(R.id.tv_count);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.option = convertView.findViewById(R.id.iv_option);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Chapter chapter = data.get(position);
		viewHolder.name.setText(chapter.getV_chapter());
		// A size of 1200 shows as 1200字.
		viewHolder.size.setText(chapter.getSize() + "字");
		// A non-empty settime means the chapter is scheduled, so its scheduled time replaces
		// public_time.
		if (StringUtil.isEmpty(chapter.getSettime())) {
			viewHolder.time.setText(chapter.getPublic_time());
		} else {
			viewHolder.time.setText("定时发布 " + chapter.getSettime());
		}
		if (listener != null) {
			viewHolder.option.setVisibility(View.VISIBLE);
			// A new listener is attached on each bind so a recycled row reports its current
			// position, not the one it was first built for.
			viewHolder.option.setOnClickListener(new ChapterManageClickListener(this, position));
		} else {
			viewHolder.option.setVisibility(View.GONE);
		}
		// Set on every bind so a recycled row does not keep a stale highlight.
		convertView.setSelected(position == selectPosition);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView size;
		TextView time;
		View option;
	}

	public interface ChapterClickListener {
		void onChapterClick(Chapter chapter, int position);
	}
}
