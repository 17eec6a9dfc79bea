/*
 * Keeps the banner adapter's current index in step with the pager. Once scrolling stops on either
 * end page, it jumps without animation to the page on the other side.
 */
package com.zentadex.kujiang.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewSeeFragment fragment;

	BannerPageChangeListener(NewSeeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.bannerAdapter.setCurrentIndex(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The jump waits for idle so the swipe finishes first, and false skips the animation. With
		// a count of 5, resting on 4 moves to 1 and resting on 0 moves to 3.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// 当前为最后一张
			if (fragment.bannerPager.getCurrentItem() == fragment.bannerAdapter
					.getCount() - 1) {
				fragment.bannerPager.setCurrentItem(1, false);
			}
			// 当前为第一张图片
			if (fragment.bannerPager.getCurrentItem() == 0) {
				fragment.bannerPager.setCurrentItem(
						fragment.bannerAdapter.getCount() - 2, false);
			}
		}

	}

}
