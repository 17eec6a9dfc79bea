/*
 * Category ranking screen for the type given in the intent extra, defaulting to 2. loadBooks sets
 * loading and the spinner and sends getRankByType with a BiaoShengCallback. That callback fills
 * the shared list through showBooks and clears both flags when the request ends. Pull-to-refresh
 * is refused while a request is in flight.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.zentadex.kujiang.adapter.BangAdapter;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.KujiangApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类榜单: type 2白金连载, 3娃榜, 4追书榜, 5字数榜, 6更新榜, 7守护榜 (KujiangApi.getRankByType)
 */
public class BiaoShengActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	private int type;
	/**
	 * Guards against overlapping requests. BiaoShengCallback.onFinish clears it.
	 */
	boolean loading = false;
	SwipeRefreshLayout refreshLayout;
	private BangAdapter adapter;
	private List<BookDetail> books = new ArrayList<BookDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.biaosheng_activity);
		type = getIntent().getIntExtra("type", 2);
		setTitleText(titleOf(type));
		findViewById(R.id.iv_back).setOnClickListener(this);
		ListView list = (ListView) findViewById(R.id.lv_biaosheng);
		adapter = new BangAdapter(this, books);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new BaseBookItemClickListener(this));
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.blue);
		refreshLayout.setOnRefreshListener(this);
		loadBooks();
	}

	private String titleOf(int type) {
		switch (type) {
		case 3:
			return "娃榜";
		case 4:
			return "追书榜";
		case 5:
			return "字数榜";
		case 6:
			return "更新榜";
		case 7:
			return "守护榜";
		default:
			return "白金连载";
		}
	}

	/**
	 * The spinner is turned on here, so the first load in onCreate shows progress even without a
	 * swipe.
	 */
	private void loadBooks() {
		loading = true;
		refreshLayout.setRefreshing(true);
		KujiangApi.getRankByType(this, type, new BiaoShengCallback(this, BookStoreInfo.class));
	}

	/**
	 * The adapter shares the books list, so it is refilled in place rather than replaced.
	 */
	void showBooks(List<BookDetail> list) {
		books.clear();
		books.addAll(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * With no load running, a swipe starts a new request, and its callback stops the spinner.
	 */
	@Override
	public void onRefresh() {
		if (!loading) {
			loadBooks();
		} else {
			// The swipe turns the spinner on by itself. It is turned off here because the request
			// already running will not be joined.
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
