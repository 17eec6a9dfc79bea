/*
 * A simple in-app browser. It loads the url extra or builds one from the type and book extras,
 * lets back step through page history before closing, and reports page start and end to
 * MobclickAgent.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 网页: 打开extra url, 或者书(book)的记录页(type: 1挖掘详情/分红记录, 5打赏榜, 10挖掘记录, 14魔石记录)
 */
public class EasyWebActivity extends BaseActivity {
	private static final String LAND_URL = "https://www.bookportal.example/app/land";
	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	private String pageName = "EasyWebActivity";
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gonghui_activity);
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.wv);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页打开
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// Without a url, the fixed landing address gets target (the type extra, default 0), book
		// (default 0) and the stored auth code as query parameters; e.g. type 5 and book 12 give
		// target=5&book=12.
		if (StringUtil.isEmpty(url)) {
			url = LAND_URL + "?target=" + getIntent().getIntExtra("type", 0) + "&book="
					+ getIntent().getIntExtra("book", 0) + "&auth_code=" + PrefStore.getAuthCode(this);
		}
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through the page's own history first, so only the first page closes the
		// screen; the toolbar back button goes the same way.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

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
}
