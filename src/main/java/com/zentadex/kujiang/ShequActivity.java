/*
 * Hosts the community web pages in a WebView and lets those pages drive the native title bar, back
 * button and option button. Pages call plugin on the "App" bridge to store a title, back action,
 * extra data and next action, then signal ShequTitleHandler, and every page start clears those
 * values again. The back key and back button read that state to choose between closing, going back
 * in history, or calling the page's own back function, while the option button calls the page's
 * next function. The chrome client shows loading progress, shows full-screen video in a separate
 * container in landscape, and passes image picks from a chooser activity back to the page.
 */
package com.zentadex.kujiang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

public class ShequActivity extends BaseActivity {
	private WebView webView;
	/**
	 * Upload callback held from openFileChooser until onActivityResult delivers the pick; null
	 * when none is pending.
	 */
	private ValueCallback<Uri> filePathCallback;
	private FrameLayout videoContainer;
	/**
	 * Given with the full-screen view and told when that view is dismissed.
	 */
	private android.webkit.WebChromeClient.CustomViewCallback customViewCallback;
	private ProgressBar progressBar;
	private ShequActivity.ChromeClient chromeClient;
	private static final int REQUEST_FILE_CHOOSER = 1;
	private String pageName = "书本公会页面";
	private int bookId;
	private View customView;
	/**
	 * Page-supplied state set by plugin and reset to empty strings on each page start; the strings
	 * "null" and empty both mean no action.
	 */
	String pageTitle;
	String pluginExtra;
	private String jsBackAction;
	private String nextAction;
	/**
	 * Receives message 1 whenever the page state above changes.
	 */
	private Handler handler = new ShequTitleHandler(this);
	TextView optionView;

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
		videoContainer = (FrameLayout) findViewById(R.id.video_view);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_updown);
		optionView = (TextView) findViewById(R.id.tv_option);
		optionView.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.wv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Keeps every link inside this WebView and exposes the bridge to page scripts as "App".
		webView.setWebViewClient(new ViewClient());
		chromeClient = new ChromeClient();
		webView.setWebChromeClient(chromeClient);
		webView.addJavascriptInterface(new JsBridge(this), "App");
		// The stored auth code is sent as a query parameter so the landing page can sign the user
		// in.
		webView.loadUrl("http://www.kujiang.com/app/land?target=community&auth_code="+PrefStore.getAuthCode(this));
	}

	public class JsBridge {
		Context context;

		public JsBridge(Context context){
			this.context = context;
		}
		/**
		 * Called from page scripts on a WebView thread, so it only stores values and hands the UI
		 * update to the main-thread handler.
		 */
		@JavascriptInterface
		public void plugin(String title, String goback, String extra,String next) {
			pageTitle = title;
			jsBackAction = goback;
			pluginExtra = extra;
			nextAction = next;
			handler.sendEmptyMessage(1);
		}
		   /**
		    * Shows str as a short toast; it has no JavascriptInterface annotation.
		    */
		   public void fun2(String str)
	       {
	           Toast.makeText(context, ""+str, Toast.LENGTH_SHORT).show();
	       }
	}

	public class ViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		 @Override
		 public void onPageStarted(WebView view, String url, Bitmap
		 favicon) {
			// A new page starts with no title or actions until it calls plugin, so the bar is
			// reset first.
			pageTitle = "";
			pluginExtra = "";
			nextAction = "";
			jsBackAction = "";
			handler.sendEmptyMessage(1);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		};

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			// Stops the load and shows the no-network layout over the page.
			webView.stopLoading();
			findViewById(R.id.no_net_lay).setVisibility(View.VISIBLE);
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Order of checks: close full-screen video first, then use the page's back action if it
		// gave one, then history; an empty title closes the screen even when history exists.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			if (isCustomViewShowing()) {
				hideCustomView();
			} else if (StringUtil.isEmpty(jsBackAction) || jsBackAction.equals("null")) {
				if (pageTitle.equals("")) {
					webView.destroy();
					finish();
				} else {
					webView.goBack();
				}

			} else {
				// Lets the page handle back itself through its AppPlugin object.
				webView.loadUrl("javascript:AppPlugin.page_go_back()");
			}
		} else {
			// With no history, Back closes the screen; other keys get default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finish();
			}
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	public boolean isCustomViewShowing() {
		return customView != null;
	}

	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	public class ChromeClient extends WebChromeClient {


		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Hides the bar when loading completes and shows it again for any later partial
			// progress.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		// Lets the user pick an image for a file upload field
		@SuppressWarnings("unused")
		public void openFileChooser(ValueCallback<Uri> valueCallback,
				String acceptType, String capture) {
			// Only image types are offered; the callback is kept until the chooser returns.
			if (valueCallback != null) {
				filePathCallback = valueCallback;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				startActivityForResult(
						Intent.createChooser(intent, "File Chooser"),
						REQUEST_FILE_CHOOSER);
			}
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// The WebView is hidden and full-screen landscape set before the check, so a second
			// request leaves those in place while its own view is dismissed at once.
			webView.setVisibility(View.GONE);
			// if a view already exists then immediately terminate the new one
			enterFullscreen();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			videoContainer.addView(view);
			customView = view;
			customViewCallback = callback;
			videoContainer.setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {
			// Does nothing when no custom view is showing, so hideCustomView can be called safely
			// at any time.
			if (customView == null)
				return;
			exitFullscreen();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			customView.setVisibility(View.GONE);
			videoContainer.removeView(customView);
			customView = null;
			videoContainer.setVisibility(View.GONE);
			// The page is told the view is gone only after it has been removed, then the WebView
			// is shown again.
			customViewCallback.onCustomViewHidden();
			webView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back: {
			// Same choice as the Back key, except full-screen video is not checked and the WebView
			// is destroyed before closing.
			if (webView.canGoBack()) {
				if (StringUtil.isEmpty(jsBackAction) || jsBackAction.equals("null")) {
					if (pageTitle.equals("")) {
						webView.destroy();
						finish();
					} else {
						webView.goBack();
					}

				} else {
					webView.loadUrl("javascript:AppPlugin.page_go_back()");
				}
			} else {
				webView.destroy();
				finish();
			}
			break;
		}
		case R.id.tv_option: {
			// Only calls the page's next function when the page has set a real next action.
			if (!StringUtil.isEmpty(nextAction) && !nextAction.equals("null")){
				webView.loadUrl("javascript:AppPlugin.page_do_next()");
			}
			break;
		}
		default:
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (requestCode == REQUEST_FILE_CHOOSER) {
			if (filePathCallback != null) {
				// A cancelled pick or missing data gives the page null, and the callback is
				// cleared so each upload is answered only once.
				Uri result = (intent == null || resultCode != RESULT_OK) ? null
						: intent.getData();
				filePathCallback.onReceiveValue(result);
				filePathCallback = null;
			}
		}
	}

	/**
	 * Sets the full-screen bit and keeps the other window flags.
	 */
	private void enterFullscreen() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
	}

	/**
	 * Clears only the full-screen bit, reversing enterFullscreen.
	 */
	private void exitFullscreen() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
	}

}
