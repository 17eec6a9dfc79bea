/*
 * Shows a dropdown of three sort options below an anchor and reuses OrderPopupWindow's
 * OrderListener to report the chosen key. It follows the same pattern as OrderPopupWindow: the
 * first option starts selected without a callback. Each tap updates the selection, notifies the
 * listener and dismisses the dropdown.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zentadex.kujiang.R;

public class SortPopupWindow implements View.OnClickListener{
	private PopupWindow popupWindow;
	private Context context;
	private OrderPopupWindow.OrderListener listener;
	public OrderPopupWindow.OrderListener getListener() {
		return listener;
	}


	public void setListener(OrderPopupWindow.OrderListener listener) {
		this.listener = listener;
	}





	private View view;
	/**
	 * Parallel to optionValues, so tv_order_hot reports "hot" and tv_order_renshe reports
	 * "renshe".
	 */
	private int[] optionIds = new int[]{R.id.tv_order_asc, R.id.tv_order_hot, R.id.tv_order_renshe};
	private String[] optionValues = new String[]{"","hot", "renshe"};
	public SortPopupWindow(Context context){
		this.context = context;
		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.meng_popwindow, null);
		init();

	}
	private void init(){
		for(int i=0; i<optionIds.length; i++){
			view.findViewById(optionIds[i]).setOnClickListener(this);
		}
		view.findViewById(R.id.tv_order_asc).setSelected(true);
	}
	public void show(View anchor){
		// The window is created on the first show with outside touches enabled, then reused.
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
		// Places the dropdown 5 dp, converted to pixels by DisplayUtil, below the anchor's bottom
		// edge.
		popupWindow.showAsDropDown(anchor, 0, DisplayUtil.dip2px(context, 5));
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
	 * Deselects every non-matching option and calls the listener only for the match, so
	 * setListener must run before any tap.
	 */
	private void selectOption(int id) {
		for(int i=0; i<optionIds.length; i++){
			if(id == optionIds[i]){
				view.findViewById(optionIds[i]).setSelected(true);
				listener.onSortSelected(optionValues[i]);
			} else {
				view.findViewById(optionIds[i]).setSelected(false);
			}
		}

	}
}
