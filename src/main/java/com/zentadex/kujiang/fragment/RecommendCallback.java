/*
 * Fills CoolFragment's recommendation grid. On result 0 with a body it builds a new
 * RecommendAdapter sized for three columns, stores it in fragment.recommendAdapter and installs it
 * on recommendGrid; RecommendItemClickListener later reads tapped items from that same stored
 * adapter.
 */
package com.zentadex.kujiang.fragment;

import com.zentadex.kujiang.adapter.RecommendAdapter;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

/**
 * 追书页底部的推荐书格子
 */
class RecommendCallback extends JsonResponseHandler<BookStoreInfo> {
	final CoolFragment fragment;

	RecommendCallback(CoolFragment fragment, Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, BookStoreInfo info) {
		if (info.getHeader().getResult() != 0 || info.getBody() == null) {
			return;
		}
		// 三列, 宽度同排行页
		int columnWidth = (DisplayUtil.getScreenWidth(fragment.activity) - DisplayUtil.dip2px(fragment.activity, 90.0F)) / 3;
		fragment.recommendAdapter = new RecommendAdapter(fragment.activity, info.getBody(), columnWidth);
		fragment.recommendGrid.setAdapter(fragment.recommendAdapter);
	}
}
