/*
 * Shows the current month's ranking list, loaded in one request and refreshable by a swipe.
 * loadBooks starts the spinner and sends month and type. DevilNutRankCallback passes the books to
 * showBooks, and its onFinish clears loading and stops the spinner.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.BangAdapter;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本月魔石榜; type 1为新书魔石榜
 */
public class DevilNutRankActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Intent extra sent to the server as is; 1 selects the new-book title, and any other value
	 * (default 0) the regular one.
	 */
	private int type;
	private String month;
	boolean loading = false;
	SwipeRefreshLayout refreshLayout;
	private BangAdapter adapter;
	private List<BookDetail> books = new ArrayList<BookDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.devil_nut_rank_activity);
		type = getIntent().getIntExtra("type", 0);
		setTitleText(type == 1 ? "新书魔石榜" : "魔石榜");
		// 年-月, 如2024-05
		month = StringUtil.getCurrentDate().substring(0, 7);
		((TextView) findViewById(R.id.tv_month)).setText(month);
		findViewById(R.id.iv_back).setOnClickListener(this);
		ListView list = (ListView) findViewById(R.id.lv_bang);
		adapter = new BangAdapter(this, books);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new BaseBookItemClickListener(this));
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.blue);
		refreshLayout.setOnRefreshListener(this);
		loadBooks();
	}

	private void loadBooks() {
		loading = true;
		refreshLayout.setRefreshing(true);
		KujiangApi.getDevilnutBang(this, month, type, new DevilNutRankCallback(this, BookStoreInfo.class));
	}

	void showBooks(List<BookDetail> list) {
		// Each load replaces the whole list rather than appending.
		books.clear();
		books.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// A swipe during a running request starts no second request and just turns the spinner
		// off.
		if (!loading) {
			loadBooks();
		} else {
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
