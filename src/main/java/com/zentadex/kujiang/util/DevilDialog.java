/*
 * Shows a full-screen popup for casting monthly tickets on a book. Each show reloads the user's
 * ticket count through TicketCountHandler. Tapping one of six amount buttons selects it and at
 * once opens a confirmation alert, whose confirm button (ConfirmClickListener) calls submitDevil.
 * The submitting flag set there is cleared by DevilPostHandler when the request finishes; on
 * success that handler also updates the count text and notifies the registered DevilCallback.
 */
package com.zentadex.kujiang.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentadex.kujiang.EasyWebActivity;
import com.zentadex.kujiang.R;

public class DevilDialog implements View.OnClickListener{

	private View rootView;
	private PopupWindow popupWindow;
	/**
	 * Amount to cast; it starts at 1 while the first button starts selected, and each button tap
	 * overwrites it.
	 */
	int selectedAmount = 1;
	private int[] moneyIds = new int[]{R.id.money1, R.id.money2, R.id.money3, R.id.money4, R.id.money5, R.id.money6};
	private int bookId;
	Context context;
	boolean submitting = false;
	private View tipView;
	/**
	 * Set only by TicketCountHandler, so it is 0 until the first count reply arrives.
	 */
	int ticketCount;
	TextView ticketView;
	DevilCallback listener;
	
	public DevilCallback getListener() {
		return listener;
	}

	public void setListener(DevilCallback listener) {
		this.listener = listener;
	}

	public DevilDialog(Context context, int bookId) {
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.devil_view, null);
		this.bookId = bookId;
		bindViews();
	}
	
	private void loadTicketCount() {
		KujiangApi.getMonthlyTicket(context, new TicketCountHandler(this));
	}
	
	private void bindViews() {
		for (int id : moneyIds) {
			rootView.findViewById(id).setOnClickListener(this);
		}
		rootView.findViewById(R.id.tv_done).setOnClickListener(this);
		rootView.findViewById(R.id.money1).setSelected(true);
		
		ticketView = (TextView) rootView.findViewById(R.id.tv_ticket);
		rootView.findViewById(R.id.rl_dialog_bg).setOnClickListener(this);
	
		rootView.findViewById(R.id.tv_devil_record).setOnClickListener(this);
		rootView.findViewById(R.id.iv_tip).setOnClickListener(this);
		
		tipView = rootView.findViewById(R.id.ll_tip);
		
		ImageView castBg = (ImageView) rootView.findViewById(R.id.cast_bg);
		LayoutParams params = castBg.getLayoutParams();
		// Banner height tracks width at a fixed ratio; a 1080 px wide screen gives 1080 / 2.8 =
		// 385 px after truncation.
		params.height = (int) (DisplayUtil.getScreenWidth(context) / 2.8);
		castBg.setLayoutParams(params);
	}
	
	private void selectMoney(int resId) {
		for (int i : moneyIds) {
			if (resId == i) {
				rootView.findViewById(i).setSelected(true);
				// The last button casts every ticket held, so its amount is the loaded count
				// rather than its label.
				if (resId == R.id.money6) {
					selectedAmount = ticketCount;
				}else{
					// Other buttons take their amount from their label once the unit suffix is
					// removed; the rest must be a plain integer or parseInt throws.
					selectedAmount = Integer.parseInt(((TextView)rootView.findViewById(resId)).getText().toString().replace("个", ""));
				}
			}else{
				rootView.findViewById(i).setSelected(false);
			}
		}
		// Choosing an amount opens the confirmation straight away, so tv_done is not required to
		// cast.
		confirmSubmit();
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_done:
			confirmSubmit();
			break;
		case R.id.rl_dialog_bg:
			dismiss();
			break;
		case R.id.tv_devil_record:
			intent.setClass(context, EasyWebActivity.class);
			intent.putExtra("book", bookId);
			intent.putExtra("type", 14);
			context.startActivity(intent);
			break;
		case R.id.iv_tip:
			if (tipView.isShown()) {
				tipView.setVisibility(View.GONE);
			}else{
				tipView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			// Only the six amount buttons reach here, since every other registered view has its
			// own case.
			selectMoney(v.getId());
			break;
		}
	}
	
   
	
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	public void show(View parent) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.optionPopupAnimation);
        }
        
        loadTicketCount();
        
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	final void submitDevil() {
		submitting = true;
		KujiangApi.castMonthlyTicket(context, bookId + "", selectedAmount, new DevilPostHandler(this));
	}
	
	private void confirmSubmit() {
		ConfirmClickListener l = new ConfirmClickListener(this);
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确认投放？")
				.setPositiveButton("确认", l)
				.setNegativeButton("取消", l);

		final AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	
	public interface DevilCallback {
		void onSubmitted();
	}

}
