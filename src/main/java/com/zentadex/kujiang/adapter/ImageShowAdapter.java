/*
 * Pages through an array of image URIs. It creates one full-size ImageView when the pager asks for
 * a page and removes it when that page is destroyed. Each image gets an ImageShowClickListener
 * built with this adapter. The callback passed to setOnImageShowListener sits in a package-visible
 * field.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 大图浏览的翻页适配器, 一页一张图, 点图通知监听
 */
public class ImageShowAdapter extends PagerAdapter {
	String[] data;
	Context context;
	OnImageShowListener imageClickListener;

	public ImageShowAdapter(Context context, String[] data) {
		this.context = context;
		this.data = data;
	}

	public void setOnImageShowListener(OnImageShowListener listener) {
		this.imageClickListener = listener;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity check is
		// all the pager needs.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader.getInstance().displayImage(data[position], image, ImageOptionsFactory.createPlaceholderOptions());
		image.setOnClickListener(new ImageShowClickListener(this));
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view must be removed because instantiateItem added it to the container; otherwise
		// destroyed pages would stay in the pager.
		container.removeView((View) object);
	}

	public interface OnImageShowListener {
		void onImageClick();
	}
}
