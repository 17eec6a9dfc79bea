/*
 * Turns a tap on one banner page into a screen launch chosen from that banner's fields, which are
 * read from the pager adapter's list when the tap happens. The checks run in a fixed order, so a
 * banner with several fields set takes the first branch that matches.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.EasyWebActivity;
import com.zentadex.kujiang.LoginActivity;
import com.zentadex.kujiang.NewBookInfoActivity;
import com.zentadex.kujiang.TieziActivity;
import com.zentadex.kujiang.entity.Banner;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;

class BannerClickListener implements View.OnClickListener {
	private final int position;
	final BannerPagerAdapter pagerAdapter;

	BannerClickListener(BannerPagerAdapter adapter, int position) {
		pagerAdapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Banner banner = pagerAdapter.banners.get(position);
		Intent intent = new Intent();
		// A review value other than "0" wins over book and link. Without a stored auth code, the
		// user goes to LoginActivity instead.
		if (!banner.getCommunity_review().equals("0")) {
			if (StringUtil.isEmpty(PrefStore.getAuthCode(pagerAdapter.context))) {
				intent.setClass(pagerAdapter.context, LoginActivity.class);
			} else {
				intent.setClass(pagerAdapter.context, TieziActivity.class);
				intent.putExtra("review", banner.getCommunity_review());
			}
		} else if (!banner.getBook().equals("0")) {
			intent.setClass(pagerAdapter.context, NewBookInfoActivity.class);
			intent.putExtra("book", banner.getBook());
		} else {
			// A banner with no review, no book and no link does nothing when tapped.
			if (StringUtil.isEmpty(banner.getImg_link())) {
				return;
			}
			// Links that contain "target" get the stored auth code appended as an auth_code
			// parameter.
			if (banner.getImg_link().contains("target")) {
				intent.setClass(pagerAdapter.context, EasyWebActivity.class);
				intent.putExtra("url", banner.getImg_link() + "&auth_code="
						+ PrefStore.getAuthCode(pagerAdapter.context));
			} else {
				intent.setClass(pagerAdapter.context, EasyWebActivity.class);
				intent.putExtra("url", banner.getImg_link());
			}
		}
		pagerAdapter.context.startActivity(intent);
	}
}
