/*
 * Shows one image from the intent extra "img" at full size. initViews starts the load through
 * ImageLoader with a listener that shows the progress view when loading starts. The listener hides
 * the progress view again on failure, completion or cancellation. Tapping the image closes the
 * activity, and onResume and onPause report page timing to the analytics agent.
 */
package com.zentadex.kujiang;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

/**
 *  
 * 类名称：PictureViewerActivity  
 * 类描述：大图浏览activity  
 *  
 */
public class PictureViewerActivity extends BaseActivity{
	private ImageView viewerImage;
	View progressBar;
	private String imageUrl;			//图片链接
	private String pageName = "PictureViewerActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pictureviewer_activity);
		
		imageUrl = getIntent().getStringExtra("img");
		
		initViews();
	}
	
	private void initViews(){
		viewerImage = (ImageView) findViewById(R.id.iv_viewer);
		progressBar = findViewById(R.id.progressBar1);
		// Each of the three ending callbacks hides the progress view, so it does not stay on
		// screen whichever way the load ends.
		ImageLoader.getInstance().displayImage(imageUrl, viewerImage, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				progressBar.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				progressBar.setVisibility(View.GONE);
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				progressBar.setVisibility(View.GONE);
			}
		});
		// The image itself is the close control; onClick finishes when it is tapped.
		viewerImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_viewer:
			finish();
			break;
		}
	}

	@Override
	public void onResume() {
		// Paired with onPageEnd in onPause under the same pageName so the page visit is timed.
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
