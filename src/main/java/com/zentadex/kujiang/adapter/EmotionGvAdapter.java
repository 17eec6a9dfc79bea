/*
 * Fills an emoticon grid with one cell per name plus a trailing delete cell, and each name is
 * looked up at bind time as a drawable resource in the app's package.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentadex.kujiang.R;

import java.util.List;

/**
 * 表情格子: 表情名(即drawable名)一格一个, 最后一格是删除键
 */
public class EmotionGvAdapter extends BaseAdapter {
	List<String> data;
	Context context;
	private LayoutInflater inflater;

	public EmotionGvAdapter(Context context, List<String> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The extra cell is the delete key: 20 names give 21 cells, and position 20 is delete.
		return data.size() + 1;
	}

	/** 表情名; 删除键为空串 */
	@Override
	public String getItem(int position) {
		return position < data.size() ? data.get(position) : "";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder is kept, so the ImageView is found again on every bind.
			convertView = inflater.inflate(R.layout.item_emoticon, null);
		}
		ImageView face = (ImageView) convertView.findViewById(R.id.item_iv_face);
		if (position < data.size()) {
			// getIdentifier resolves the name at runtime, so a name must match a drawable resource
			// name exactly.
			face.setImageResource(context.getResources().getIdentifier(data.get(position), "drawable", context.getPackageName()));
		} else {
			face.setImageResource(R.drawable.compose_emotion_delete);
		}
		return convertView;
	}
}
