/*
 * Lets the user share a book, a community review or an activity page to WeChat, WeChat Moments,
 * Sina Weibo, QZone or QQ through the Umeng social SDK. onCreate reads the book data and share
 * type from the launching intent and builds the target URL. It then fills the preview views and
 * registers the platform handlers, so that all of it is ready before any share is posted. Pressing
 * done runs shareToPlatform, which picks a platform from shareType. Sina and QZone first go
 * through shareWithAuth, and every path ends in postShare, which fills that platform's content
 * object and posts it directly. When the intent carries an activity URL, the share runs at once
 * and the screen closes without waiting for input.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareActivity extends BaseActivity{
	/**
	 * Base link; onCreate appends the book id or replaces it outright, so it is only final once
	 * onCreate has run.
	 */
	private String shareUrl = "http://m.kujiang.com/m/share/";
	private String pageName = "ShareActivity";
	/**
	 * Single SDK controller used for configuration, OAuth and posting; postShare sets its share
	 * media just before each post.
	 */
	final UMSocialService shareController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private int bookId;
	/**
	 * Selects the platform: 1 WeChat, 2 Moments, 3 Sina, 4 QZone, 5 QQ; any other value shares
	 * nothing.
	 */
	private int shareType;
	private String bookName;
	private String bookIntro;
	private String bookCover;
	private EditText shareEditText;
	private boolean isShequ = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		Intent intent = getIntent();
		shareType = intent.getIntExtra("type", 1);
		bookId = intent.getIntExtra("book", 0);
		bookCover = intent.getStringExtra("bookCover");
		bookName = intent.getStringExtra("bookName");
		bookIntro = intent.getStringExtra("bookintro");
		isShequ = intent.getBooleanExtra("isshequ", false);
		String url = intent.getStringExtra("url");
		// For book id 42 this gives the base link followed by 42, while a community share swaps in
		// the review path ending in 42.
		if(!isShequ){
			shareUrl += bookId;
		}
		else{
			shareUrl = "http://www.kujiang.com/m/community/review/" + bookId;
		}
		// Views and handlers are set up before the activity override below, so the preview shows
		// book extras and the QQ target URL is the book or review link.
		initViews();
		setupPlatforms();
		// An intent whose url extra contains "http" shares activity data instead: name, intro,
		// picture and link are replaced, posted right away, and the activity finishes.
		if(!StringUtil.isEmpty(url)&&url.contains("http")){
			bookName=intent.getStringExtra("activityName");
			bookIntro=intent.getStringExtra("activityIntro");
			bookCover=intent.getStringExtra("pic");
			shareUrl=url;
			shareToPlatform();
			finish();
		}
	}

    private void setupQqSso(){
    	UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
    			"","");
    	qqSsoHandler.setTargetUrl(shareUrl);
    	qqSsoHandler.addToSocialSDK();
    	QZoneSsoHandler qzoneHandler=new QZoneSsoHandler(this,"", "");
    	qzoneHandler.addToSocialSDK();
    }
    private void setupPlatforms() {
    	// Turns off the SDK's own toasts; the handlers must be registered before directShare can
    	// reach those platforms.
    	shareController.getConfig().closeToast();
		setupQqSso();
		setupWeixin();

    }
       
	private void initViews() {
		TextView shareLable = (TextView) findViewById(R.id.tv_sharelable);
		String lable = "";
		// Label text depends on shareType; case 5 falls into default, which only breaks.
		switch (shareType) {
		case 1:
			lable += "";
			break;
		case 2:
			lable += "";
			break;
		case 3:
			lable += "";
			break;
		case 4:
			lable += "";
			break;
		case 5:
			lable += "";
		default:
			break;
		}
		shareLable.setText(lable);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.tv_done).setOnClickListener(this);
		ImageView bookCoverView = (ImageView) findViewById(R.id.iv_share);
		// Loads the cover asynchronously into the preview, showing a placeholder until it arrives.
		ImageLoader.getInstance().displayImage(bookCover, bookCoverView, ImageOptionsFactory.createPlaceholderOptions());
		TextView bookNameView = (TextView) findViewById(R.id.tv_share);
		bookNameView.setText(bookName + "\n" + bookIntro);
		shareEditText = (EditText) findViewById(R.id.et_share);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_done:
			shareToPlatform();
			break;
		default:
			break;
		}
	}
	private void shareToPlatform() { // 分享到第三方平台
		String sharedText;
		String userText = "";
		if (shareEditText != null) {
			userText = shareEditText.getText().toString();
		}
		// Text typed by the user replaces the book name between the hash marks; book "A" with
		// intro "B" and no input gives "#A#B".
		if (!StringUtil.isEmpty(userText)) {
			sharedText =  "#"+userText+"#"+ bookIntro;
		}
		else {
			sharedText = "#"+ bookName + "#" + bookIntro;
		}
		// WeChat, Moments and QQ post directly, while Sina and QZone may need OAuth first.
		switch (shareType) {
		case 1:
			postShare(SHARE_MEDIA.WEIXIN, sharedText,
					bookCover, bookName, shareUrl);
			break;
		case 2:
			postShare(SHARE_MEDIA.WEIXIN_CIRCLE, sharedText,
					bookCover, bookName, shareUrl);
			break;
		case 3:
			shareWithAuth(SHARE_MEDIA.SINA, sharedText,
					bookCover, bookName, shareUrl);
			break;
		case 4:
			shareWithAuth(SHARE_MEDIA.QZONE, sharedText,
					bookCover, bookName, shareUrl);
			break;
		case 5:
			postShare(SHARE_MEDIA.QQ, sharedText,
					bookCover, bookName, shareUrl);
		default:
			break;
		}

	}

	/**
	 * Each branch builds the content type for its platform with title, text, target URL and, when
	 * imageUrl is non-empty, an image; then directShare posts it and reports to postListener.
	 */
	final void postShare(SHARE_MEDIA type, String text, String imageUrl,
			String bookName, String shareUrl) {
		if(type==SHARE_MEDIA.QZONE){
			QZoneShareContent qzone = new QZoneShareContent();
			qzone.setTitle(bookName);
			qzone.setTargetUrl(shareUrl);
			if (!StringUtil.isEmpty(imageUrl)) {
				qzone.setShareImage(new UMImage(ShareActivity.this, imageUrl));
			}
			qzone.setShareContent(text);
			shareController.setShareMedia(qzone);
		} else
	    if(type==SHARE_MEDIA.SINA){
	    	SinaShareContent sinaContent=new SinaShareContent();
	    	sinaContent.setTitle(bookName);
	    	if (!StringUtil.isEmpty(imageUrl)) {
	    		sinaContent.setShareMedia(new UMImage(ShareActivity.this, imageUrl));
			}
	    	// Sina carries the link inside the text, so the text is cut to 120 characters and
	    	// "..." plus the URL is always appended; a 150-character text keeps its first 120.
	    	if (text.length() > 120) {
	    		text = text.substring(0, 120);
			} 
	    	sinaContent.setShareContent(text+"..."+shareUrl);
	    	shareController.setShareMedia(sinaContent);
	    } else
		if(type == SHARE_MEDIA.QQ){
			QQShareContent qq = new QQShareContent();
			qq.setTitle(bookName);
			qq.setTargetUrl(shareUrl);
			if (!StringUtil.isEmpty(imageUrl)) {
				qq.setShareImage(new UMImage(ShareActivity.this, imageUrl));
			}
			qq.setShareContent(text);
			shareController.setShareMedia(qq);
		}else
		if (type==SHARE_MEDIA.WEIXIN) {
				WeiXinShareContent weixinContent = new WeiXinShareContent();
				weixinContent.setShareContent(text);
				weixinContent.setTitle(bookName);
				weixinContent.setTargetUrl(shareUrl);
				if (!StringUtil.isEmpty(imageUrl)) {
					weixinContent.setShareMedia(new UMImage(ShareActivity.this, imageUrl));
				}
				shareController.setShareMedia(weixinContent);

		} else 
		if(type==SHARE_MEDIA.WEIXIN_CIRCLE){
				CircleShareContent circleMedia = new CircleShareContent();
				circleMedia.setShareContent(text);
				circleMedia.setTitle(bookName);
				if (!StringUtil.isEmpty(imageUrl)) {
					circleMedia.setShareMedia(new UMImage(ShareActivity.this, imageUrl));
				}
				circleMedia.setTargetUrl(shareUrl);
				shareController.setShareMedia(circleMedia);
		}
	
		// Runs even for a type no branch handled, in which case the controller's earlier media is
		// used.
		shareController.directShare(ShareActivity.this, type, postListener);
	}

	/**
	 * Field initialiser, so the listener exists before any share method can run.
	 */
	SocializeListeners.SnsPostListener postListener=new ShareListener(this);
	private void shareWithAuth(final SHARE_MEDIA type, final String text,
			final String imageUrl, final String bookName, final String shareUrl) {
		// An already authorised platform posts at once; otherwise OAuth runs and all share
		// arguments are handed to ShareAuthListener.
		if (OauthHelper.isAuthenticated(ShareActivity.this, type)) {
			postShare(type, text, imageUrl, bookName, shareUrl);
		} else {
            shareController.doOauthVerify(ShareActivity.this,type, new ShareAuthListener(ShareActivity.this,type,text,imageUrl,bookName,shareUrl));
		}
	}
	
	/**
	 * Registers two WeChat handlers, one for chats and one for Moments, both without the image
	 * compression toast.
	 */
	private void setupWeixin() {
        UMWXHandler wxHandler = new UMWXHandler(this,"","");
        wxHandler.showCompressToast(false);
        wxHandler.addToSocialSDK();

        UMWXHandler wxCircleHandler = new UMWXHandler(this,"","");
        // Marks this handler as the Moments target so the two WeChat media types stay separate.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.showCompressToast(false);
        wxCircleHandler.addToSocialSDK();
    }

	@Override
	public void onResume() {
		super.onResume();
		// Page analytics start here and end in onPause under the same pageName, so the two calls
		// stay paired.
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		/*根据requestCode获取对应的SsoHandler*/
		super.onActivityResult(requestCode,resultCode,data);
		// SSO logins return through this activity; the handler registered for requestCode gets the
		// result so the authorisation can finish.
		UMSsoHandler ssoHandler =  SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode,resultCode, data);
		}

	}
}
