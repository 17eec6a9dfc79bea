/*
 * Feeds a ViewPager from a list of ready-made page views. The pager attaches a page when it is
 * needed and detaches it when it is dropped, and the same View object serves as both the page and
 * its key.
 */
package com.zentadex.kujiang.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 阅读翻页的适配器: 每页是PageBuilder做好的一个View.
 */
public class ReadAdapter extends PagerAdapter {
	private List<View> pages;

	public ReadAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page counts as its own key because instantiateItem returns the view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		// 付费页blockView会在几个适配器间复用
		if (page.getParent() != null) {
			((ViewGroup) page.getParent()).removeView(page);
		}
		// A View can only have one parent, so without the removal above this call would throw if
		// the page were still attached somewhere else.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
