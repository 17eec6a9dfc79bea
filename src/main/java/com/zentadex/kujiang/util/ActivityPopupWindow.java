/*
 * Shows a full-screen popup listing up to three reward options, each with an image loaded by
 * ImageLoader and a price label, along with rule text and an intro. Tapping an option marks it
 * selected, enlarges its label and records its name and price. Tapping pay sends those values, the
 * request type and the body id through KujiangApi.sendHongbao. The paying flag blocks a second
 * send until PayResponseHandler, which also reads context, clears it when the request finishes,
 * and tapping the background dismisses the popup.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.ActivityBody;
import com.zentadex.kujiang.entity.ActivityEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActivityPopupWindow implements View.OnClickListener{
	private PopupWindow popupWindow;
	 Context context;
	 private View view;
	/**
	 * Parallel id arrays: index i of each names the container, image and price label of option i,
	 * so the image list may hold at most three entries.
	 */
	private int[] rlIds = new int[]{R.id.rl_activity1, R.id.rl_activity2, R.id.rl_activity3};
	private int[] ivIds = new int[]{R.id.iv_activity1, R.id.iv_activity2, R.id.iv_activity3};
	private int[] tvIds= new int[]{R.id.tv_activity1, R.id.tv_activity2, R.id.tv_activity3};
	private TextView ruleView;
	private ActivityBody activityBody;
	private int requestType;
	private String imgName;
	private String imgPrice;
	/**
	 * The image list must hold at least one entry, because the first option's name and price are
	 * the defaults sent if pay is tapped before another option is chosen, matching the first
	 * container being marked selected in fillActivities.
	 */
	public ActivityPopupWindow(Context context, ActivityBody activityBody, int requestType){
		this.context = context;
		this.activityBody = activityBody;
		this.requestType = requestType;
		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.activity_popwindow, null);
		imgName = activityBody.getImg().get(0).getImg_name();
		imgPrice = activityBody.getImg().get(0).getImg_price();
		initViews();

	}
	private void initViews(){
		view.findViewById(R.id.rl_bg).setOnClickListener(this);
		// Only as many containers as there are options get click handlers, so unused slots ignore
		// taps.
		for(int i=0; i<activityBody.getImg().size(); i++){
			view.findViewById(rlIds[i]).setOnClickListener(this);
		}
		// ruleView must be found before fillActivities runs, since that method writes the rule
		// text into it.
		ruleView = (TextView) view.findViewById(R.id.tv_activity_tip);
		view.findViewById(R.id.tv_activity_pay).setOnClickListener(this);
		fillActivities();
	}

	/**
	 * Set by pay and reset by PayResponseHandler.onFinish; it is package-private so that handler
	 * can reach it.
	 */
	boolean paying = false;
	private void fillActivities() {
		List<ActivityEntity> activities = activityBody.getImg();
		for(int i=0; i<activities.size(); i++){
			((TextView)view.findViewById(tvIds[i])).setText(activities.get(i).getImg_price()+"元");
			ImageLoader.getInstance().displayImage(activities.get(i).getImg_url(), (ImageView) view.findViewById(ivIds[i]));
		}
		// The rule string is parsed as HTML, so tags in it render as formatting.
		ruleView.setText(Html.fromHtml(activityBody.getRule()));
		((TextView) view.findViewById(R.id.tv_activity_name)).setText(activityBody.getIntro());
		view.findViewById(R.id.rl_activity1).setSelected(true);
	}

	public void show(View anchor){
		// The window is built on the first show and reused afterwards, so repeated show calls keep
		// the same focusable window, background and animation.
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
		switch (v.getId()) {
			case R.id.rl_bg:
				dismiss();
				break;
			case R.id.rl_activity2:
			case R.id.rl_activity1:
			case R.id.rl_activity3:
				selectActivity(v.getId());
				break;
			case R.id.tv_activity_pay:
				// While a send is in flight, a toast asks the user to wait instead of sending
				// again.
				if(paying){
					Toast.makeText(context, "发放中，请稍后", 2000).show();
				} else {
					pay();
				}

			default:break;
		}

	}

	private void pay() {
		// The flag is set before the request starts so that a quick second tap already sees it.
		paying = true;
		KujiangApi.sendHongbao(context, requestType, activityBody.getId(), imgName, imgPrice, new PayResponseHandler(this));
	}

	private void selectActivity(int id) {
		// Selecting the second container, for example, marks it selected with a 16 sp label,
		// leaves the first and third unselected with 12 sp labels, and takes name and price from
		// image entry index 1.
		for(int i=0; i<rlIds.length; i++){
			if(id == rlIds[i]){
				view.findViewById(rlIds[i]).setSelected(true);
				((TextView)view.findViewById(tvIds[i])).setTextSize(16);
				imgName = activityBody.getImg().get(i).getImg_name();
				imgPrice = activityBody.getImg().get(i).getImg_price();
			} else {
				view.findViewById(rlIds[i]).setSelected(false);
				((TextView)view.findViewById(tvIds[i])).setTextSize(12);
			}
		}
	}
}
