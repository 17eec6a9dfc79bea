/*
 * Shows a dropdown below an anchor with four sort options, mapping each option view to a sort key
 * string passed to OrderListener.onSortSelected. The first option starts selected without any
 * callback. Each tap on an option updates which option is selected, notifies the listener and
 * dismisses the dropdown.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zentadex.kujiang.R;

public class OrderPopupWindow implements View.OnClickListener{
	private PopupWindow popupWindow;
	private Context context;
	private OrderListener listener;
	public OrderListener getListener() {
		return listener;
	}


	public void setListener(OrderListener listener) {
		this.listener = listener;
	}





	private View view;
	/**
	 * optionIds and optionValues are parallel: the option at index i reports optionValues[i], so
	 * tv_order_zan reports "zan".
	 */
	private int[] optionIds = new int[]{R.id.tv_order_asc,R.id.tv_order_desc, R.id.tv_order_zan, R.id.tv_order_reply};
	private String[] optionValues = new String[]{"ASC", "DESC", "zan","two_reply_num"};
	public OrderPopupWindow(Context context){
		this.context = context;
		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.order_popwindow, null);
		init();

	}
	private void init(){
		for(int i=0; i<optionIds.length; i++){
			view.findViewById(optionIds[i]).setOnClickListener(this);
		}
		view.findViewById(R.id.tv_order_asc).setSelected(true);
	}
	public void show(View anchor){
		// The window is created once on the first show, with outside touches enabled alongside the
		// background, and reused afterwards.
		if(popupWindow == null){
			popupWindow = new PopupWindow(view,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, true);
			// 设置PopupWindow的背景
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置PopupWindow是否能响应外部点击事件
			popupWindow.setOutsideTouchable(true);

			popupWindow.setAnimationStyle(R.style.optionPopupAnimation);
		}
		// The vertical offset is 22 dp minus 6 sp, each converted to pixels by DisplayUtil, and
		// places the list that far below the anchor's bottom edge.
		popupWindow.showAsDropDown(anchor, 0, DisplayUtil.dip2px(context, 22)-DisplayUtil.spToPx(context, 6));
	}

	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		selectOption(v.getId());
		dismiss();
	}

	/**
	 * The listener is called only for the matching id, and every other option is deselected; a
	 * listener must be set before any tap.
	 */
	private void selectOption(int id) {
		for(int i=0; i<optionIds.length; i++){
			if(id == optionIds[i]){
				view.findViewById(optionIds[i]).setSelected(true);
				this.listener.onSortSelected(optionValues[i]);
			} else {
				view.findViewById(optionIds[i]).setSelected(false);
			}
		}

	}
	public static interface OrderListener {
		public void onSortSelected(String sort);
	}
}
