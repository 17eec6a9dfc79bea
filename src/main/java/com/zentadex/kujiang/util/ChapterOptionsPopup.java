/*
 * Shows a full-screen popup with order, delete and direct options and forwards the tapped option
 * to a ChapterOptionListener. The constructor inflates the layout and registers this object as the
 * click handler. show creates the PopupWindow on first use and reuses it afterwards, and every
 * click, including one on the background, ends in dismiss.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zentadex.kujiang.R;

/**
 * 章节文件管理
 * 
 */
public class ChapterOptionsPopup implements View.OnClickListener {
	private Context context;
	private View contentView;
	private ChapterOptionListener listener;
	private PopupWindow popup;

	public ChapterOptionListener getListener() {
		return listener;
	}

	public void setListener(ChapterOptionListener listener) {
		this.listener = listener;
	}

	/**
	 * Must be set through setListener before an option is tapped, since onClick calls it without a
	 * null check.
	 */
	public interface ChapterOptionListener {
		public void onOrder();

		public void onDelete();

		public void onDirect();
	}

	public ChapterOptionsPopup(Context context) {
		super();
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.chapter_popwindow, null);
		initViews();
	}

	private void initViews() {
		contentView.findViewById(R.id.tv_delete).setOnClickListener(this);
		contentView.findViewById(R.id.tv_direct).setOnClickListener(this);
		contentView.findViewById(R.id.rl_bg).setOnClickListener(this);
		contentView.findViewById(R.id.tv_order).setOnClickListener(this);
	}

	public void show(View parent) {

		if (popup == null) {
			// The window is built only once, so later show calls reuse it along with its animation
			// style.
			popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.setAnimationStyle(R.style.optionPopupAnimation);
		}
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_order:
			listener.onOrder();
			break;
		case R.id.tv_delete:
			listener.onDelete();
			break;
		case R.id.tv_direct:
			listener.onDirect();
			break;
		// Taps on the background land here and fall through to dismiss.
		default:
			break;
		}
		dismiss();
	}
}
