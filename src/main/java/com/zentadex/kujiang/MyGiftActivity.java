/*
 * Lists the user's gifts and collects delivery details for them through two popups. The adapter
 * reports an edit or view tap with the gift, which is stored in selectedGift before the matching
 * popup opens. Both popups choose their fields by the gift's type: "0" phone only, "1" phone, name
 * and address, "3" email. The confirm button routes by the same type to submitPhone, submitAddress
 * or submitEmail. Each sends the entered values through KujiangApi and, on status 200, writes them
 * into selectedGift, refreshes the list and closes the edit popup.
 */
package com.zentadex.kujiang;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.MyGiftAdapter;
import com.zentadex.kujiang.entity.MyGift;
import com.zentadex.kujiang.entity.MyGiftInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MyGiftActivity extends BaseActivity implements MyGiftAdapter.ChangeClickListener {

	private ListView giftListView;
	List<MyGift> gifts = new ArrayList<MyGift>();
	MyGiftAdapter giftAdapter;
	private View noNetLayout;
	private TextView netProblemText;
	PopupWindow addressPopup;
	private View addressPopupView;
	EditText phoneEdit;
	private EditText nameEdit;
	private EditText addressEdit;
	private TextView confirmButton;
	/**
	 * Set by onEditAddress or onShowAddress before either popup is shown; the confirm handler and
	 * both popups read it.
	 */
	MyGift selectedGift;
	int selectedIndex;
	private EditText mailEdit;
	private PopupWindow addressShowPopup;
	private View addressShowPopupView;
	private TextView showMailText;
	private TextView showAddressText;
	private TextView showNameText;
	private TextView showPhoneText;
	private TextView seeConfirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beanrecord_activity);
		initViews();
		loadGifts();
	}

	private void loadGifts() {
		KujiangApi.getMyGiftList(this, new JsonResponseHandler<MyGiftInfo>(MyGiftInfo.class) {
			
			@Override
			public void onSuccess(int statusCode, MyGiftInfo info) {
				showGifts(info.getBody());
			}
		});
	}
	
	/**
	 * The adapter is built only from the first non-empty list; later calls with data do not
	 * replace what it shows.
	 */
	protected void showGifts(List<MyGift> infoGifts) {
		if(infoGifts == null || infoGifts.size()==0) {
			noNetLayout.setVisibility(View.VISIBLE);
		} else {
			noNetLayout.setVisibility(View.GONE);
			if(giftAdapter == null) {
				giftAdapter = new MyGiftAdapter(this, infoGifts);
				giftAdapter.setChangeClickListener(this);
				giftListView.setAdapter(giftAdapter);
			}
		}
	}

	private void initViews() {
		setTitleText("我的礼物");
		giftListView = (ListView) findViewById(R.id.lv_gift);
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		noNetLayout = findViewById(R.id.no_net_lay);
		netProblemText = (TextView)findViewById(R.id.tv_net_problem);
		netProblemText.setText("您还没有礼物~");
		// Both popup layouts are inflated once here and their fields cached, so the popups built
		// later reuse the same views.
		addressPopupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gift_address_popwindow, null);
		phoneEdit = (EditText) addressPopupView.findViewById(R.id.et_phone);
		nameEdit = (EditText) addressPopupView.findViewById(R.id.et_name);
		addressEdit = (EditText) addressPopupView.findViewById(R.id.et_address);
		mailEdit = (EditText) addressPopupView.findViewById(R.id.et_mail);
		confirmButton = (TextView) addressPopupView.findViewById(R.id.tv_confirm);
		confirmButton.setOnClickListener(this);
		addressShowPopupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gift_address_show_popwindow, null);
		showPhoneText = (TextView)addressShowPopupView.findViewById(R.id.tv_phone);
		showNameText = (TextView)addressShowPopupView.findViewById(R.id.tv_name);
		showAddressText = (TextView) addressShowPopupView.findViewById(R.id.tv_address);
		showMailText = (TextView)addressShowPopupView.findViewById(R.id.tv_mail);
		seeConfirmButton = (TextView)addressShowPopupView.findViewById(R.id.tv_see_confirm);
		seeConfirmButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_confirm:
			// A gift type other than "0", "1" or "3" makes confirm do nothing.
			if(selectedGift.getType().equals("0")) {
				submitPhone();
			} else if(selectedGift.getType().equals("1")) {
				submitAddress();
			} else if(selectedGift.getType().equals("3")) {
				submitEmail();
			}
			break;
		case R.id.tv_see_confirm:
			addressShowPopup.dismiss();
			break;
		}
	}

	/**
	 * The entered address is captured as final so the callback can store the exact value that was
	 * sent; an empty value blocks the request.
	 */
	private void submitEmail() {
		final String mail = mailEdit.getText().toString();
		if(StringUtil.isEmpty(mail)) {
			showToast("邮箱不能为空", this);
		} else {
			KujiangApi.updateGiftEmail(MyGiftActivity.this, selectedGift.getGift_id(), mail, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject json = new JSONObject(new String(responseBody));
						int status = json.getInt("status");
						if(status == 200) {
							showToast("邮箱信息保存成功，差不多了已经给您发货啦~", MyGiftActivity.this);
							// The stored email is the value that was sent.
							selectedGift.setEmail(mail);
							giftAdapter.notifyDataSetChanged();
							addressPopup.dismiss();
						} else {
							showToast("邮箱信息保存失败", MyGiftActivity.this);
						}
					} catch (Exception e) {
						showToast("邮箱信息保存失败", MyGiftActivity.this);
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					showToast("邮箱信息保存失败", MyGiftActivity.this);
				}
			});
		}
	}

	/**
	 * All three fields are required; if any is empty the request is not sent and the popup stays
	 * open.
	 */
	private void submitAddress() {
		final String name = nameEdit.getText().toString();
		final String phone = phoneEdit.getText().toString();
		final String address = addressEdit.getText().toString();
		if(StringUtil.isEmpty(address) || StringUtil.isEmpty(phone) || StringUtil.isEmpty(name)) {
			showToast("手机号不能为空", this);
		} else {
			KujiangApi.updateGiftAddress(MyGiftActivity.this, selectedGift.getGift_id(), phone, name, address, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject json = new JSONObject(new String(responseBody));
						int status = json.getInt("status");
						if(status == 200) {
							showToast("地址信息保存成功，差不多了已经给您发货啦~", MyGiftActivity.this);
							selectedGift.setMobile(phone);
							selectedGift.setName(name);
							selectedGift.setAddress(address);
							giftAdapter.notifyDataSetChanged();
							addressPopup.dismiss();
						} else {
							showToast("地址信息保存失败", MyGiftActivity.this);
						}
					} catch (Exception e) {
						showToast("地址信息保存失败", MyGiftActivity.this);
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					showToast("地址信息保存失败", MyGiftActivity.this);
				}
			});
		}
	}

	/**
	 * Sends only the phone number; on success it is stored on the gift so showAddressInfo shows
	 * it.
	 */
	private void submitPhone() {
		final String phoneNum = phoneEdit.getText().toString();
		if(StringUtil.isEmpty(phoneNum)) {
			showToast("手机号不能为空", this);
		} else {
			KujiangApi.updateGiftMobile(MyGiftActivity.this, selectedGift.getGift_id(), phoneNum, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject json = new JSONObject(new String(responseBody));
						int status = json.getInt("status");
						if(status == 200) {
							showToast("手机信息保存成功，差不多了已经给您发货啦~", MyGiftActivity.this);
							selectedGift.setMobile(phoneNum);
							giftAdapter.notifyDataSetChanged();
							addressPopup.dismiss();
						} else {
							showToast("手机信息保存失败", MyGiftActivity.this);
						}
					} catch (Exception e) {
						showToast("手机信息保存失败", MyGiftActivity.this);
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					showToast("手机信息保存失败", MyGiftActivity.this);
				}
			});
		}
	}
	
	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	private String pageName = "我的礼物";

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onEditAddress(MyGift gift,int position) {
		selectedGift = gift;
		selectedIndex = position;
		showAddressPopup();		
	}

	@Override
	public void onShowAddress(MyGift gift, int position) {
		selectedGift = gift;
		showAddressInfo();
	}
	
	/**
	 * The popup is built once; SOFT_INPUT_ADJUST_RESIZE makes the keyboard resize its content
	 * rather than cover the fields. The edit fields are not cleared between gifts, so text typed
	 * for one gift is still there when the popup opens for another.
	 */
	@SuppressWarnings("deprecation")
	private void showAddressPopup() {
		if(addressPopup == null) {
			addressPopup = new PopupWindow(addressPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			addressPopup.setBackgroundDrawable(new BitmapDrawable());
			addressPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
			addressPopup.setAnimationStyle(R.style.popupAnimation);
		}
		if(selectedGift.getType().equals("0")) {
			phoneEdit.setVisibility(View.VISIBLE);
			nameEdit.setVisibility(View.GONE);
			addressEdit.setVisibility(View.GONE);
			mailEdit.setVisibility(View.GONE);
		} else if(selectedGift.getType().equals("1")) {
			phoneEdit.setVisibility(View.VISIBLE);
			nameEdit.setVisibility(View.VISIBLE);
			addressEdit.setVisibility(View.VISIBLE);
			mailEdit.setVisibility(View.GONE);
		} else if(selectedGift.getType().equals("3")) {
			phoneEdit.setVisibility(View.GONE);
			nameEdit.setVisibility(View.GONE);
			addressEdit.setVisibility(View.GONE);
			mailEdit.setVisibility(View.VISIBLE);
		}
		addressPopup.showAtLocation(giftListView, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * The phone line is filled for every type but shown only for types "0" and "1"; name and
	 * address are filled only for "1" and email only for "3".
	 */
	@SuppressWarnings("deprecation")
	private void showAddressInfo() {
		if(addressShowPopup == null) {
			addressShowPopup = new PopupWindow(addressShowPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			addressShowPopup.setBackgroundDrawable(new BitmapDrawable());
			addressShowPopup.setAnimationStyle(R.style.popupAnimation);
		}
		showPhoneText.setText("手机号："+selectedGift.getMobile());
		if(selectedGift.getType().equals("0")) {
			showPhoneText.setVisibility(View.VISIBLE);
			showNameText.setVisibility(View.GONE);
			showAddressText.setVisibility(View.GONE);
			showMailText.setVisibility(View.GONE);
		} else if(selectedGift.getType().equals("1")) {
			showPhoneText.setVisibility(View.VISIBLE);
			showNameText.setVisibility(View.VISIBLE);
			showAddressText.setVisibility(View.VISIBLE);
			showMailText.setVisibility(View.GONE);
			showNameText.setText("收件人："+selectedGift.getName());
			showAddressText.setText("地址："+selectedGift.getAddress());
		} else if(selectedGift.getType().equals("3")) {
			showPhoneText.setVisibility(View.GONE);
			showNameText.setVisibility(View.GONE);
			showAddressText.setVisibility(View.GONE);
			showMailText.setVisibility(View.VISIBLE);
			showMailText.setText("邮箱：" + selectedGift.getEmail());
		}
		addressShowPopup.showAtLocation(giftListView, Gravity.CENTER, 0, 0);
	}
}
