/*
 * Advances the fragment's banner pager by one page each time it runs, holding on the last page.
 */
package com.zentadex.kujiang.fragment;

class BannerAutoScrollTask implements Runnable {
	final NewSeeFragment.AutoScrollTask scroller;

	BannerAutoScrollTask(NewSeeFragment.AutoScrollTask task) {
		scroller = task;
	}

	@Override
	public void run() {

		int maxScroll = scroller.fragment.bannerAdapter.getCount() - 1;
		int current = scroller.fragment.bannerPager.getCurrentItem();
		int next = current;
		// With 5 pages, index 2 moves to 3, but index 4 equals maxScroll and is set again
		// unchanged.
		if (current != maxScroll) {
			next = current + 1;
		}
		scroller.fragment.bannerPager.setCurrentItem(next);
	}
}
