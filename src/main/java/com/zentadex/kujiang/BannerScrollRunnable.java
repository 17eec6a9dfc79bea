/*
 * One tick of the banner auto-scroll. It advances the pager by a single page.
 */
package com.zentadex.kujiang;

class BannerScrollRunnable implements Runnable {
	final VipActivity.BannerAutoScrollTask scroller;

	BannerScrollRunnable(VipActivity.BannerAutoScrollTask task) {
		scroller = task;
	}

	@Override
	public void run() {
		// 翻到下一页; 停在最后一页时由BannerPageChangeListener跳回
		int maxScroll = scroller.activity.bannerAdapter.getCount() - 1;
		int current = scroller.activity.bannerPager.getCurrentItem();
		// When the pager is already on the last item it does nothing. This avoids an out-of-range
		// item while the wrap is pending.
		if (current != maxScroll) {
			scroller.activity.bannerPager.setCurrentItem(current + 1);
		}
	}
}
