/*
 * Hosts the writer-center web page in a WebView and links it to the native title bar. The page
 * loads with the stored auth code, and an App JavaScript interface lets it report a share title, a
 * share link and back and next states. Each page start clears those values, and each change sends
 * message 1 to WriterCenterTitleHandler. The back key, the back icon and the option button read
 * backState and nextState to decide whether to finish or call the page's AppPlugin functions.
 */
package com.zentadex.kujiang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 作家中心
 *
 */
public class WriterCenterActivity extends BaseActivity{
	private WebView webView;
	private int bookId;	
	private String pageName = "作家中心页面";
	/**
	 * pageId is sent as the target parameter of the landing page request.
	 */
	String pageId = "author_center";
	private String backState;
	private String nextState;
	String shareTitle;
	String shareLink;
	TextView optionView;
	/**
	 * Built during construction on the main thread, so its messages are handled there.
	 */
	private Handler handler = new WriterCenterTitleHandler(this);
	

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gonghui_activity);
		bookId = getIntent().getIntExtra("book", 0);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);

		optionView = (TextView)findViewById(R.id.tv_option);
		optionView.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.wv);
		WebSettings webSetting = webView.getSettings();
		// JavaScript must be on for the App interface and for the javascript: calls made on back
		// and next.
		webSetting.setJavaScriptEnabled(true);
		webView.setWebViewClient(new AuthorWebViewClient());
		// Page scripts reach the interface as the global object App.
		webView.addJavascriptInterface(new AppJsInterface(this), "App");
		webView.loadUrl("http://www.novelsite.example/app/land?target=" + pageId + "&auth_code=" + PrefStore.getAuthCode(this));
	}
	
	public class AuthorWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			showLoading();
			// States reported by the previous page must not carry over, so they are reset before
			// the new page can report its own.
			shareTitle = "";
			backState = "";
			shareLink = "";
			nextState = "";
			handler.sendEmptyMessage(1);
		}
       
		@Override
		public void onPageFinished(WebView view, String url) {
			dismissLoading();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// On a load error, loading stops and the no-network layout is shown over the page.
			webView.stopLoading();
			findViewById(R.id.no_net_lay).setVisibility(View.VISIBLE);
		}
    };
    
    /*
	 * 与页面交互的类
	 */
	public class AppJsInterface {
		Context context;

		public AppJsInterface(Context context){
			this.context = context;
		}
		@JavascriptInterface
		public void shareFromWeb(final String title, final String backState, final String shareLink, final String nextState) {
			// 页面在WebView自己的线程调用, 界面的事放到主线程做
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Title and states are stored before message 1 is sent, so the handler reads
					// the new values.
					shareTitle = title;
					WriterCenterActivity.this.backState = backState;
					WriterCenterActivity.this.shareLink = shareLink;
					WriterCenterActivity.this.nextState = nextState;
					handler.sendEmptyMessage(1);
				}
			});
		}
		
		public void showToast(String toast) {
			Toast.makeText(context, ""+toast, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is taken over only while the WebView has history; an empty backState or the string
		// "null" closes the screen, and any other value runs the page's page_go_back.
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			if(StringUtil.isEmpty(backState) || backState.equals("null")) {
				finish();
			}else {
				webView.loadUrl("javascript:AppPlugin.page_go_back()");
			}
		} else {
			// With no WebView history, or for any other key, the activity's default handling
			// applies.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.iv_back:
				// Unlike the back key, the icon does not check canGoBack; it relies only on
				// backState.
				if(StringUtil.isEmpty(backState) || backState.equals("null")) {
					finish();
				}else {
					webView.loadUrl("javascript:AppPlugin.page_go_back()");
				}
				break;
			case R.id.tv_option:
				// The option button only acts when the page has reported a next state.
				if(!StringUtil.isEmpty(nextState) && !nextState.equals("null")) {
					showToast("", this);
					webView.loadUrl("javascript:AppPlugin.page_do_next()");
				}
				break;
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
