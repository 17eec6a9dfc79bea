/*
 * Pages through a set of images. onCreate reads the URL array "imgs" and the start position
 * "index" (default 0) from the intent. setupGallery builds an ImageShowAdapter over that array,
 * attaches a GalleryImageShowListener given the activity, and opens the pager at the start
 * position. onResume and onPause report page timing to the analytics agent.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zentadex.kujiang.adapter.ImageShowAdapter;
import com.umeng.analytics.MobclickAgent;

/**
 *  
 * 类名称：PictureGalleryActivity  
 * 类描述：大图浏览activity  
 *  
 */
public class PictureGalleryActivity extends BaseActivity{
	private ImageView coverImage;
	private ViewPager galleryPager;
	private String[] imageUrls;			//图片数组
	private String pageName = "PictureGalleryActivity";
	private int startIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picturegallery_activity);
		
		imageUrls = getIntent().getStringArrayExtra("imgs");
		startIndex = getIntent().getIntExtra("index", 0);
		
		setupGallery();
	}
	
	private void setupGallery(){
		galleryPager = (ViewPager) findViewById(R.id.vp_gallery);
		final ImageShowAdapter imageShowAdapter = new ImageShowAdapter(this, imageUrls);
		imageShowAdapter.setOnImageShowListener(new GalleryImageShowListener(this));
		galleryPager.setAdapter(imageShowAdapter);
		// Set after setAdapter so the index refers to pages the adapter provides.
		galleryPager.setCurrentItem(startIndex);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// No view in this activity registers this handler, so there is nothing to dispatch.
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
}
