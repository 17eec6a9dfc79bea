/*
 * Settings screen: a page-turn toggle stored in PrefStore, the version label, and logout. Logout
 * wipes the stored login fields and broadcasts MainActivity.ACTION_LOGOUT before closing, and
 * MobclickAgent timing brackets each visible period.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.PrefStore;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置: 音量键翻页, 版本号, 退出登录
 */
public class SettingActivity extends BaseActivity {
	private String pageName = "SettingActivity";
	private CheckBox keyturnBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		initViews();
	}

	private void initViews() {
		setTitleText("设置");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		keyturnBox = (CheckBox) findViewById(R.id.cb_keyturn);
		keyturnBox.setChecked(PrefStore.isKeyturn(this));
		// The box itself takes no taps; the surrounding row flips it, so the view and the stored
		// value change in one place.
		keyturnBox.setClickable(false);
		findViewById(R.id.rl_keyturn).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_version)).setText(DisplayUtil.getVersionName(this, false));
		findViewById(R.id.rl_logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_keyturn:
			keyturnBox.setChecked(!keyturnBox.isChecked());
			// The new checked state is written at once; there is no separate save step.
			PrefStore.setKeyturn(this, keyturnBox.isChecked());
			break;
		case R.id.rl_logout:
			logout();
			break;
		}
	}

	/** 清掉保存的登录, 通知MainActivity回到发现页 */
	private void logout() {
		// Empty strings and false stand for logged out; TieziActivity, for one, treats an empty
		// auth code as not logged in.
		PrefStore.setAuthCode(this, "");
		PrefStore.setUserInfo(this, "");
		PrefStore.setUserId(this, "");
		PrefStore.setAuthor(this, false);
		sendBroadcast(new Intent(MainActivity.ACTION_LOGOUT));
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start and end calls pair with onResume and onPause, so the page is timed only
		// while in the foreground.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
}
