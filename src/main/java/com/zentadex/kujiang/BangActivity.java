/*
 * Ranking list screen with week and all-time tabs. onCreate picks the ranking type from the intent
 * extra, defaulting to 5, and starts the first load. loadBooks sets loading and the spinner before
 * choosing the wawa API for type 6 or the tabbed ranking API for the others. showBooks replaces
 * the contents of the list the adapter shares. The loading flag blocks both tab switches and
 * pull-to-refresh while a request is in flight.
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
 * 榜单: type 1人气榜, 3推荐榜, 4打赏榜, 5飙升榜, 6娃娃PK榜; 周榜和总榜两个标签(6只有一个榜)
 */
public class BangActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	private int type;
	/**
	 * true means the week tab. It is sent to getRankList as the tab selector.
	 */
	boolean isFirstTab = true;
	/**
	 * Per-tab lists. When one is non-null, switching to its tab shows it without a new request.
	 */
	List<BookDetail> firstTabBooks;
	List<BookDetail> secondTabBooks;
	/**
	 * Set by loadBooks. It must be cleared when the request ends, or tab switches and refreshes
	 * stay blocked.
	 */
	boolean loading = false;
	SwipeRefreshLayout refreshLayout;
	private ListView bangList;
	private BangAdapter adapter;
	private List<BookDetail> books = new ArrayList<BookDetail>();
	private View weekTab, allTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bang_activity);
		type = getIntent().getIntExtra("type", 5);
		setTitleText(titleOf(type));
		findViewById(R.id.iv_back).setOnClickListener(this);
		weekTab = findViewById(R.id.btn_zhoubang);
		allTab = findViewById(R.id.btn_zongbang);
		weekTab.setOnClickListener(this);
		allTab.setOnClickListener(this);
		weekTab.setSelected(true);
		// Type 6 has a single ranking, so the tab bar is hidden and isFirstTab stays true.
		if (type == 6) {
			findViewById(R.id.ll_tag).setVisibility(View.GONE);
		}
		bangList = (ListView) findViewById(R.id.lv_bang);
		adapter = new BangAdapter(this, books);
		bangList.setAdapter(adapter);
		bangList.setOnItemClickListener(new BaseBookItemClickListener(this));
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.blue);
		refreshLayout.setOnRefreshListener(this);
		loadBooks();
	}

	private String titleOf(int type) {
		switch (type) {
		case 1:
			return "人气榜";
		case 3:
			return "推荐榜";
		case 4:
			return "打赏榜";
		case 6:
			return "娃娃PK榜";
		default:
			return "飙升榜";
		}
	}

	private void loadBooks() {
		loading = true;
		refreshLayout.setRefreshing(true);
		if (type == 6) {
			KujiangApi.getWawaRank(this, new BangInfoCallback(this, BookStoreInfo.class));
		} else {
			KujiangApi.getRankList(this, type, isFirstTab, new BangInfoCallback(this, BookStoreInfo.class));
		}
	}

	void showBooks(List<BookDetail> list) {
		books.clear();
		books.addAll(list);
		adapter.notifyDataSetChanged();
	}

	/** 切换标签: 已加载过的直接显示, 否则请求 */
	private void selectTab(boolean first) {
		// Ignoring taps during a load keeps a reply for one tab from landing while the other tab
		// is selected. Tapping the tab already shown is also a no-op.
		if (loading || first == isFirstTab) {
			return;
		}
		isFirstTab = first;
		weekTab.setSelected(first);
		allTab.setSelected(!first);
		// An empty list is shown first on an uncached tab, so the old tab's books don't stay
		// visible during the load.
		List<BookDetail> cached = first ? firstTabBooks : secondTabBooks;
		if (cached != null) {
			showBooks(cached);
		} else {
			showBooks(new ArrayList<BookDetail>());
			loadBooks();
		}
	}

	@Override
	public void onRefresh() {
		if (!loading) {
			loadBooks();
		} else {
			// The swipe gesture turns the spinner on by itself. When a load is already running, it
			// is turned off here instead of starting a second request.
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_zhoubang:
			selectTab(true);
			break;
		case R.id.btn_zongbang:
			selectTab(false);
			break;
		}
	}
}
