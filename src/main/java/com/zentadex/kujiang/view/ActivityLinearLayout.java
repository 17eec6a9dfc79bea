/*
 * A LinearLayout that takes rows straight from a BaseAdapter, so a short list can sit inside a
 * ScrollView. Callers choose which slice of adapter rows to append, and may call repeatedly to add
 * more.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 把适配器的行直接放进去的LinearLayout(嵌在ScrollView里, 不用ListView)
 */
public class ActivityLinearLayout extends LinearLayout {

	public ActivityLinearLayout(Context context) {
		super(context);
		// Only the code-built constructor forces vertical; the XML constructor keeps whatever
		// orientation the attributes give.
		setOrientation(VERTICAL);
	}

	public ActivityLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 从from开始加count行 */
	public void fillFromAdapter(BaseAdapter adapter, int from, int count) {
		// Rows are appended after existing children, with no view recycling; the loop also stops
		// at the adapter's end, so from=8, count=5 on 10 items adds rows 8 and 9.
		for (int i = from; i < from + count && i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}
