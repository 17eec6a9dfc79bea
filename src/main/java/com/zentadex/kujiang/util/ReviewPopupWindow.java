/*
 * Shows a full-screen centred action popup with reply, delete and block buttons, each forwarded to
 * a ReviewListener method. Every registered tap, including one on the background, ends by
 * dismissing the popup. A background tap calls no listener method.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentadex.kujiang.R;

public class ReviewPopupWindow implements View.OnClickListener{
	private PopupWindow popupWindow;
	private Context context;
	private ReviewListener listener;
	private TextView titleView;

	public ReviewListener getListener() {
		return listener;
	}


	public void setListener(ReviewListener listener) {
		this.listener = listener;
	}





	private View view;
	private int[] optionIds = new int[]{R.id.tv_shaonan, R.id.tv_shaonv, R.id.tv_qita};
	public ReviewPopupWindow(Context context){
		this.context = context;
		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.review_popwindow, null);
		init();

	}
	/**
	 * The background view is registered so that a tap outside the action buttons still reaches
	 * onClick and closes the popup.
	 */
	private void init(){
		view.findViewById(R.id.tv_huifu).setOnClickListener(this);
		view.findViewById(R.id.tv_delete).setOnClickListener(this);
		view.findViewById(R.id.tv_block).setOnClickListener(this);
		view.findViewById(R.id.rl_bg).setOnClickListener(this);
	}
	public void show(View anchor){
		// The window is created on the first show and reused afterwards.
		if(popupWindow == null){
			popupWindow = new PopupWindow(view,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, true);
			// 设置PopupWindow的背景
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			popupWindow.setAnimationStyle(R.style.optionPopupAnimation);
		}
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// The three action ids need a listener set beforehand; dismiss runs after the switch in
		// every case, so the popup closes after the callback returns.
		switch (v.getId()) {
		case R.id.tv_huifu:
			listener.onReply();
			break;
		case R.id.tv_delete:
			listener.onDelete();
			break;
		case R.id.tv_block:
			listener.onBlock();
			break;

		default:
			break;
		}
		dismiss();
	}

	/**
	 * One callback per action button; none is called for a background tap.
	 */
	public static interface ReviewListener {
		public void onReply();
		public void onDelete();
		public void onBlock();
	}
}
