/*
 * Shows the books of one category and loads further pages as the list scrolls, narrowed by filters
 * fetched from the server. The category comes from the intent: a tag takes priority; otherwise the
 * title becomes the class filter unless it is 全部. All filters live in params, which onSortSelected
 * edits before restarting at page 1. loadBooks sends params and page, and ClassifyBooksHandler
 * answers through showBooks, ended and loading. The loading and ended flags keep onScroll from
 * requesting a page twice or past the last one.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.adapter.ClassifyListAdapter;
import com.zentadex.kujiang.adapter.FilterAdapter;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.entity.Filter;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个分类(extra title, tag)的书籍列表, 可按书库的条件(library/tags)筛选, 滚到底加载下一页
 */
public class ClassifyActivity extends BaseActivity implements FilterAdapter.OnSortSelectedListener, AbsListView.OnScrollListener {
	private ClassifyListAdapter bookAdapter;
	private List<BookDetail> books = new ArrayList<BookDetail>();
	private List<Filter> filters = new ArrayList<Filter>();
	private FilterAdapter filterAdapter;
	private View filterPanel;
	/**
	 * Query filters keyed by filter type; an empty selection removes the key rather than sending
	 * an empty value.
	 */
	HashMap<String, String> params = new HashMap<String, String>();
	int page = 1;
	boolean loading = false;
	boolean ended = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classify_activity);
		String title = getIntent().getStringExtra("title");
		String tag = getIntent().getStringExtra("tag");
		setTitleText(title == null ? "" : title);
		if (!StringUtil.isEmpty(tag)) {
			params.put("tag", tag);
		} else if (!StringUtil.isEmpty(title) && !"全部".equals(title)) {
			params.put("class", title);
		}
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_filter).setOnClickListener(this);
		filterPanel = findViewById(R.id.rl_filter);
		ListView filterList = (ListView) findViewById(R.id.lv_filter);
		filterAdapter = new FilterAdapter(this, filters, this);
		filterList.setAdapter(filterAdapter);
		ListView bookList = (ListView) findViewById(R.id.lv_class);
		bookAdapter = new ClassifyListAdapter(this, books);
		bookList.setAdapter(bookAdapter);
		bookList.setOnItemClickListener(new BaseBookItemClickListener(this));
		bookList.setOnScrollListener(this);
		loadFilters();
		loadBooks();
	}

	private void loadFilters() {
		KujiangApi.getLibraryTags(this, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// Filters are replaced only when header.result is 0 and body is an array;
				// otherwise the old list stays.
				if (response.optJSONObject("header") != null && response.optJSONObject("header").optInt("result", -1) == 0
						&& response.optJSONArray("body") != null) {
					filters.clear();
					filters.addAll(JSON.parseArray(response.optJSONArray("body").toString(), Filter.class));
					filterAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	void loadBooks() {
		loading = true;
		KujiangApi.getLibraryFinishedBooks(this, page, params, new ClassifyBooksHandler(this, BookStoreInfo.class));
	}

	void showBooks(List<BookDetail> list) {
		// Page 1 replaces the list, which is how a new filter choice drops the books of the
		// previous one; later pages append.
		if (page == 1) {
			books.clear();
		}
		books.addAll(list);
		// Fewer than 10 books marks the last page: a page of 10 allows another request, while a
		// page of 6 stops further scroll loads.
		ended = list.size() < 10;
		page++;
		bookAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSortSelected(String type, String code) {
		if (StringUtil.isEmpty(code)) {
			params.remove(type);
		} else {
			params.put(type, code);
		}
		// ended must be cleared as well. Otherwise, after a filter change made at the end of the
		// list, only the first page would load and scrolling would never ask for more.
		page = 1;
		ended = false;
		loadBooks();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last row is on screen, e.g. first 5 + visible 5 >= total 10. The
		// totalItemCount > 0 check stops an empty list from requesting before the first page
		// arrives.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loading && !ended) {
			loadBooks();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_filter:
			filterPanel.setVisibility(filterPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		}
	}
}
