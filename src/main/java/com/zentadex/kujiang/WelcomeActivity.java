/*
 * Launch screen. onCreate initializes Dxsyzt, hides the navigation bar, starts SplashThread and
 * asks KujiangApi for the splash ad, update info, theme and config. Tapping the ad or the
 * countdown ring moves on and sets jumped. Once jumped is set, a late ad load no longer shows the
 * ad layout. Every key event is consumed here.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.zentadex.kujiang.entity.ConfigInfo;
import com.zentadex.kujiang.entity.ThemeInfo;
import com.zentadex.kujiang.entity.UpdateInfo;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.view.RoundProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;

import org.vbf.Dxsyzt;

public class WelcomeActivity extends BaseActivity {

	private String pageName = "WelcomeActivity";
	private ImageView adImage;
	RoundProgressBar countdownBar;
	String adLink;
	View adLayout;
	int countdownSeconds = 1;
	boolean jumped = false;
	boolean adShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Dxsyzt.init(this);
		setContentView(R.layout.welcome_activity);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		// Turns off automatic activity tracking, so only the onPageStart and onPageEnd calls below
		// report this page.
		MobclickAgent.openActivityDurationTrack(false);
		initViews();
		loadAppInfo();// 加载启动页面广告
		new SplashThread(this).start();
		loadUpdateInfo();// 加载更新的信息
		loadTheme();
		loadConfig();
	}
	
	private void loadConfig() {
		KujiangApi.getInterruptConfig(this, new ConfigCallback(this, ConfigInfo.class));
	}

	private void loadTheme() {
		KujiangApi.getAppTheme(this, new ThemeCallback(this, ThemeInfo.class));
	}

	/**
	 * 加载启动页面的广告
	 */
	private void loadAppInfo() {
		KujiangApi.getAppSplash(this, new AppInfoCallback(this));
	}

	/**
	 * 显示广告图片
	 * 
	 * @param imagePath
	 */
	protected void showAdImage(String imagePath) {
		ImageLoader.getInstance().displayImage(imagePath, adImage, ImageOptionsFactory.createPlaceholderOptions(), new AdImageLoadingListener(this));
	}

	protected void showAdImageWithGlide(String imagePath) {
		if (!jumped) {
			// 广告开始加载时显示广告布局
			adLayout.setVisibility(View.VISIBLE);
			// Loads the image as a GIF, caching the source bytes on disk, with a listener that
			// reports load results back to this activity.
			Glide.with(this).load(imagePath).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new GlideLoadListener(this)).into(adImage);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		countdownBar = (RoundProgressBar) findViewById(R.id.rp_ad);
		// The countdown ring is drawn on a 0 to 100 scale.
		countdownBar.setMax(100);
		countdownBar.setOnClickListener(this);
		adImage = (ImageView) findViewById(R.id.iv_ad);
		adLayout = findViewById(R.id.rl_launch_ad);
		adImage.setOnClickListener(this);
		findViewById(R.id.rl_bg).setOnClickListener(this);
	}

	/**
	 * 加载更新信息
	 */
	private void loadUpdateInfo() {
		KujiangApi.getAppVersion(this, new UpdateCallback(this, UpdateInfo.class));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_ad:
			// A non-empty link opens its target, and an empty one opens the main page. Either way
			// the screen finishes and jumped is set, so later ad loads stay hidden.
			if (!StringUtil.isEmpty(adLink)) {
				openAdLink();// 开放广告链接
			} else {
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
			}
			finish();
			jumped = true;
			break;
		case R.id.rp_ad:
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			finish();
			jumped = true;
			break;
		}
	}

	/**
	 * 开放对应的广告
	 */
	private void openAdLink() {
		// The link is a slash-separated path whose first part picks the screen. "book/12" opens
		// book 12, "read/12/34" opens book 12 at chapter 34 as a scheme launch, and "community/56"
		// opens that review.
		String[] params = adLink.split("/");
		Intent intent = new Intent();
		if (params[0].equals("book")) {
			intent.setClass(this, NewBookInfoActivity.class);
			intent.putExtra("book", params[1]);
		}
		if (params[0].equals("read")) {
			intent.setClass(this, NewBookInfoActivity.class);
			intent.putExtra("book", params[1]);
			intent.putExtra("chapter", params[2]);
			intent.putExtra("isScheme", true);
		}
		if (params[0].equals("community")) {
			intent.setClass(this, TieziActivity.class);
			intent.putExtra("review", params[1]);
		}
		if (params[0].equals("url")) {
			intent.setClass(this, EasyWebActivity.class);
			// Every "url/" is removed and the rest is URL-decoded. If the result contains
			// "target", the stored auth code is appended as an auth_code parameter.
			String httpUrl = URLDecoder.decode(adLink.replace("url/", ""));
			if (httpUrl.contains("target")) {
				httpUrl += "&auth_code=" + PrefStore.getAuthCode(this);
			}
			intent.putExtra("url", httpUrl);
		}
		// No branch matched, so no class was set and the intent has no component.
		if (intent.getComponent() == null) {
			// 不认识的链接同没有链接: 进主页
			intent.setClass(this, MainActivity.class);
		}
		startActivity(intent);
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returns true for every key event without calling super, so no key gets default handling.
		// Only the first down press of the back key calls Dxsyzt.c, and any exception there is
		// printed and ignored.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				try {
					Dxsyzt.c(getApplicationContext(), this, 6);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
			return true;
		}
		return true;
	}
}
