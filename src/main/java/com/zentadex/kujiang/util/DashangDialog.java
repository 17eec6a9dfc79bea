/*
 * Shows a full-screen popup for sending a reward on a book: each show fetches the user's balance
 * and the reward types, the grid lets the user pick a type, and submit posts the chosen type with
 * the typed amount. The network replies come back through DashangInfoHandler, UserinfoHandler and
 * DashangPostHandler, which write into this dialog's package-visible fields.
 * DashangItemClickListener records the picked grid position in selectedIndex.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.kujiang.EasyWebActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.RechargeActivity;
import com.zentadex.kujiang.adapter.DashangAdapter;
import com.zentadex.kujiang.entity.Dashang;
import com.zentadex.kujiang.entity.DashangInfo;
import com.zentadex.kujiang.entity.Userinfo;

import java.util.ArrayList;
import java.util.List;

public class DashangDialog implements View.OnClickListener{

	private View rootView;
	private PopupWindow popupWindow;
	private EditText amountInput;
	private int bookId;
	int itemWidth, selectedIndex;
	Context context;
	DashangAdapter adapter;
	TextView ticketView;
	GridView gridView;
	List<Dashang> dashangList = new ArrayList<Dashang>();
	
	public DashangDialog(Context context, int bookId) {
		// Five grid columns share the screen width minus 60 dp; with a 1080 px screen where 60 dp
		// is 180 px, each item is (1080 - 180) / 5 = 180 px wide.
		itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 60.0F)) / 5;
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.dashang_dialog, null);
		this.bookId = bookId;
		bindViews();
	}
	
	private void loadDashangList() {		 
		KujiangApi.getRewardTypes(context, bookId + "", new DashangInfoHandler(this, DashangInfo.class));
	}
	
	
	private void bindViews() {
		rootView.findViewById(R.id.rl_dialog_bg).setOnClickListener(this);
		gridView = (GridView) rootView.findViewById(R.id.gv_dashang);
		gridView.setOnItemClickListener(new DashangItemClickListener(this));
		amountInput = (EditText) rootView.findViewById(R.id.et_dashang_num);

		rootView.findViewById(R.id.tv_godashang).setOnClickListener(this);
		rootView.findViewById(R.id.tv_recharge).setOnClickListener(this);
		rootView.findViewById(R.id.tv_check_list).setOnClickListener(this);
		
		ticketView = (TextView) rootView.findViewById(R.id.tv_ticket);
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_godashang:
			submitDashang();
			break;
		case R.id.rl_dialog_bg:
			dismiss();
			break;
		case R.id.tv_check_list:
			intent.setClass(context, EasyWebActivity.class);
			intent.putExtra("book", bookId);
			intent.putExtra("type", 5);
			context.startActivity(intent);
			break;
		case R.id.tv_recharge:
			intent.setClass(context, RechargeActivity.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	
	
	public void show(View parent) {
        if (popupWindow == null) {
            // The popup is built once and reused, and focusable is true so it takes input; later
            // shows only reload data.
            popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.optionPopupAnimation);
        }
        
        // Both requests are fired before showing, so the balance and grid fill in asynchronously
        // after the popup appears.
        loadUserinfo();
        loadDashangList();
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	
	final void loadUserinfo() {
		KujiangApi.getUserInfo(context, new UserinfoHandler(this, Userinfo.class));
	}
	
	
	private void submitDashang() {
		String amount = amountInput.getText().toString();
		// An empty amount only shows a toast and nothing is sent.
		if (StringUtil.isEmpty(amount)) {
			Toast.makeText(context, "打赏数目不能为空", 2000).show();
		}else if (selectedIndex < dashangList.size()) {
			KujiangApi.sendReward(context, bookId, dashangList.get(selectedIndex).getType(), amount, "", new DashangPostHandler(this));
		}
	}

	
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

}
