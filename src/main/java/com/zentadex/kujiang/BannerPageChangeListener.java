/*
 * Keeps the looping banner's page indicator in sync and wraps the pager at its edges.
 */
package com.zentadex.kujiang;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final VipActivity activity;

	BannerPageChangeListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.bannerAdapter.setCurrentIndex(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 首尾各多一页: 停稳后从最后一页跳到第1页, 从第0页跳到倒数第2页, 不带动画
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// For example, with count 6 (four real pages plus the two extras), idling on item 5
			// jumps to 1, and idling on item 0 jumps to 4.
			int count = activity.bannerAdapter.getCount();
			if (activity.bannerPager.getCurrentItem() == count - 1) {
				activity.bannerPager.setCurrentItem(1, false);
			} else if (activity.bannerPager.getCurrentItem() == 0) {
				activity.bannerPager.setCurrentItem(count - 2, false);
			}
		}
	}
}
