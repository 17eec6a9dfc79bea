/*
 * Full-screen popup for one book id that shows available excavator counts and lets the user submit
 * a number of them. show requests two counts through KujiangApi; FreeCountCallback and
 * TicketCountCallback write the results into bonusView and ticketView when the responses arrive.
 * The submit button parses the entered count and sends it with DigSubmitCallback, which dismisses
 * the popup on success. The other buttons open activities, passing the book id and a type extra.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.kujiang.EasyWebActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.RightWaActivity;

public class DigDialog implements View.OnClickListener {

	/**
	 * context, bonusView and ticketView are package-visible so that the callback classes in this
	 * package can reach them.
	 */
	Context context;
	private View contentView;
	private PopupWindow popup;
	TextView bonusView;
	TextView ticketView;
	private EditText countInput;
	private int bookId;

	public DigDialog(Context context, int bookId) {
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.wajue_dialog, null);
		this.bookId = bookId;
		initViews();
	}

	private void initViews() {
		contentView.findViewById(R.id.tv_buy).setOnClickListener(this);
		contentView.findViewById(R.id.rl_dialog_bg).setOnClickListener(this);
		contentView.findViewById(R.id.tv_godashang).setOnClickListener(this);
		contentView.findViewById(R.id.tv_wa_record).setOnClickListener(this);
		bonusView = (TextView) contentView.findViewById(R.id.tv_bouns);
		ticketView = (TextView) contentView.findViewById(R.id.tv_ticket);
		countInput = (EditText) contentView.findViewById(R.id.et_dashang_num);
		ImageView dialogBG = (ImageView) contentView.findViewById(R.id.cast_bg);
		ViewGroup.LayoutParams lp = dialogBG.getLayoutParams();
		// The header image height follows the screen width: a screen 1080 pixels wide gives 1080 /
		// 2.8 = 385.7, truncated to 385.
		lp.height = (int) (DisplayUtil.getScreenWidth(context) / 2.8);
		dialogBG.setLayoutParams(lp);
		contentView.findViewById(R.id.tv_wa_detail).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.tv_buy:
			i.setClass(context, RightWaActivity.class);
			i.putExtra("book", bookId);
			i.putExtra("type", 1);
			context.startActivity(i);
			break;
		case R.id.tv_godashang:
			// Empty input leaves count at 0, which is still submitted. Unparsable input shows a
			// toast and breaks out without submitting.
			int count = 0;
			if (!StringUtil.isEmpty(countInput.getText().toString())) {
				try {
					count = Integer.parseInt(countInput.getText().toString());
				} catch (Exception e) {
					Toast.makeText(context, "输入有误", 2000).show();
					break;
				}
			}
			dig(count);
			break;
		case R.id.rl_dialog_bg:
			dismiss();
			break;
		case R.id.tv_wa_record:
			i.setClass(context, EasyWebActivity.class);
			i.putExtra("book", bookId);
			i.putExtra("type", 10);
			context.startActivity(i);
			break;
		case R.id.tv_wa_detail:
			i.setClass(context, EasyWebActivity.class);
			i.putExtra("book", bookId);
			i.putExtra("type", 1);
			context.startActivity(i);
			break;
		}
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}

	public void show(View parent) {
		if (popup == null) {
			popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.setAnimationStyle(R.style.optionPopupAnimation);
		}
		// Both counts are requested on every show, so the text refreshes each time the dialog
		// opens, not only when the window is first built.
		loadFreeCount();
		loadTicketCount();
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * 加载可用挖掘机个数
	 */
	private void loadFreeCount() {
		KujiangApi.getCastInfo(context, bookId, new FreeCountCallback(this));
	}

	/**
	 * 加载挖掘机券的数量
	 */
	private void loadTicketCount() {
		KujiangApi.getExcavatorQuantity(context, bookId, new TicketCountCallback(this));
	}

	/**
	 * 投递挖掘机
	 */
	private void dig(int count) {
		// The outcome of the submission is handled entirely in DigSubmitCallback, which holds this
		// dialog.
		KujiangApi.castOrBuyExcavator(context, 1, bookId, count, new DigSubmitCallback(this));
	}
}
