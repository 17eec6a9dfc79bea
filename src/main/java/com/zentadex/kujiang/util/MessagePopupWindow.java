/*
 * Shows a full-screen centred message popup whose title, body and follow-button texts are fixed at
 * construction. A tap on the follow button or the close icon calls the matching MessageListener
 * method and then dismisses the popup. The listener is supplied separately through setListener.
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

public class MessagePopupWindow implements View.OnClickListener{
	private PopupWindow popupWindow;
	private Context context;
	private MessageListener listener;
	private TextView titleView;

	public MessageListener getListener() {
		return listener;
	}


	public void setListener(MessageListener listener) {
		this.listener = listener;
	}





	private View view;
	private String title;
	private String content;
	private String followText;
	private TextView contentView;
	private TextView followView;
	/**
	 * Title, content and follow text are stored before init runs, because init copies them into
	 * the text views.
	 */
	public MessagePopupWindow(Context context, String title, String content, String followText){
		this.context = context;
		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.msg_popwindow, null);
		this.title = title;
		this.content = content;
		this.followText = followText;
		init();

	}
	private void init(){
		view.findViewById(R.id.iv_close).setOnClickListener(this);
		view.findViewById(R.id.tv_follow).setOnClickListener(this);
		followView = (TextView) view.findViewById(R.id.tv_follow);
		titleView = (TextView) view.findViewById(R.id.tv_msg_title);
		contentView = (TextView) view.findViewById(R.id.tv_msg);
		titleView.setText(title);
		contentView.setText(content);
		followView.setText(followText);
	}
	public void show(View anchor){
		// The window is created on the first show and reused on later calls, keeping its
		// background and animation settings.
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
		// Both buttons call the listener, so setListener must be called before the popup is shown;
		// the callback runs before the dismiss.
		switch (v.getId()) {
			case R.id.tv_follow:
				listener.onFollow();
				dismiss();
				break;
			case R.id.iv_close:
				listener.onClose();
				dismiss();
				break;

			default:
				break;
		}

	}

	/**
	 * Callbacks for the two buttons; each is followed by dismissal of the popup.
	 */
	public static interface MessageListener {
		public void onFollow();
		public void onClose();
	}
}
