/*
 * Author chapter management screen for the book id passed as the "book" extra. Chapters load in
 * pages of 20 through ChapterManageInfoCallback into the list the adapter shares. Tapping a
 * chapter saves it and its position, then opens the options popup. The popup's order, delete and
 * direct-publish choices act on that saved chapter, with delete and publish behind a confirmation
 * dialog. Returns from request codes 102 or 103 with RESULT_OK reload from page 1.
 */
package com.zentadex.kujiang;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.ChapterManageAdapter;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.ChapterManageInfo;
import com.zentadex.kujiang.util.ChapterOptionsPopup;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节管理: 作品的章节列表, 编辑, 删除, 直接发布, 移动. extra book为作品id
 */
public class ChapterManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		ChapterManageAdapter.ChapterClickListener, ChapterOptionsPopup.ChapterOptionListener {
	static final int PAGE_SIZE = 20;
	String book;
	/**
	 * The next page to fetch, starting at 1. addChapters advances it after each batch, and reload
	 * resets it.
	 */
	int page = 1;
	/**
	 * Set when a page comes back short, meaning the server has no more chapters.
	 */
	boolean isFinish;
	/**
	 * Set by loadChapters. While it is true, reload does nothing.
	 */
	boolean loading;
	List<Chapter> chapters = new ArrayList<Chapter>();
	ChapterManageAdapter adapter;
	SwipeRefreshLayout refreshLayout;
	TextView publicSizeText;
	Chapter selectedChapter;
	int selectedPosition;
	int lastVisibleItem;
	int totalItemCount;
	private ChapterOptionsPopup optionsPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_manage_activity);
		book = getIntent().getStringExtra("book");
		setTitleText("章节管理");
		findViewById(R.id.iv_back).setOnClickListener(this);
		publicSizeText = (TextView) findViewById(R.id.tv_count);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.blue);
		refreshLayout.setProgressViewOffset(false, 0, DisplayUtil.dip2px(this, 24.0F));
		refreshLayout.setOnRefreshListener(this);
		ListView listView = (ListView) findViewById(R.id.lv_chapter);
		adapter = new ChapterManageAdapter(this, chapters, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChapterManageItemClickListener(this));
		listView.setOnScrollListener(new ChapterManageScrollListener(this));
		optionsPopup = new ChapterOptionsPopup(this);
		optionsPopup.setListener(this);
		// The spinner is started by hand because the first load is not triggered by a swipe.
		refreshLayout.setRefreshing(true);
		loadChapters();
	}

	/**
	 * The current page number is sent, so callers set page before calling.
	 */
	void loadChapters() {
		loading = true;
		KujiangApi.getChapterList(this, book, page, PAGE_SIZE, new ChapterManageInfoCallback(this, ChapterManageInfo.class));
	}

	/**
	 * The first page replaces the list. Later pages are appended, so paging depends on page being
	 * in step with the request that produced the list.
	 */
	void addChapters(List<Chapter> list) {
		if (page == 1) {
			chapters.clear();
		}
		chapters.addAll(list);
		// For example, 13 items on a page means finished. Exactly 20 leaves isFinish false, so one
		// more page may be requested and come back empty.
		isFinish = list.size() < PAGE_SIZE;
		// The page number moves ahead only when data arrives, so a failed request retries the same
		// page.
		page++;
		adapter.setData(chapters);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Does nothing during a load, so a reply for the old page cannot be mixed with the reset.
	 */
	private void reload() {
		if (!loading) {
			page = 1;
			isFinish = false;
			refreshLayout.setRefreshing(true);
			loadChapters();
		}
	}

	@Override
	public void onRefresh() {
		reload();
	}

	/**
	 * The chosen chapter and position are saved here, because the popup's callbacks take no
	 * arguments.
	 */
	@Override
	public void onChapterClick(Chapter chapter, int position) {
		selectedChapter = chapter;
		selectedPosition = position;
		optionsPopup.show(refreshLayout);
	}

	/**
	 * Request code 103 is one of the two codes that onActivityResult reloads on.
	 */
	@Override
	public void onOrder() {
		Intent intent = new Intent(this, ChapterOrderActivity.class);
		intent.putExtra("book", book);
		intent.putExtra("chapter", selectedChapter.getChapter());
		startActivityForResult(intent, 103);
	}

	@Override
	public void onDelete() {
		new AlertDialog.Builder(this).setMessage("确定删除" + selectedChapter.getV_chapter() + "?")
				.setPositiveButton("删除", new ChapterManageRemoveDialogListener(this))
				.setNegativeButton("取消", null).show();
	}

	@Override
	public void onDirect() {
		new AlertDialog.Builder(this).setMessage("确定直接发布" + selectedChapter.getV_chapter() + "?")
				.setPositiveButton("发布", new ChapterManageSubmitDialogListener(this))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * Acts on selectedChapter, which onChapterClick saved before the popup was shown.
	 */
	void removeChapter() {
		KujiangApi.deleteChapter(this, book, selectedChapter.getChapter(), new ChapterDeleteResponseHandler(this));
	}

	void submitChapter() {
		KujiangApi.publishChapterDirectly(this, book, selectedChapter.getChapter(), new ChapterManageResponseHandler(this));
	}

	/**
	 * Only an OK result reloads. A cancelled screen leaves the list and page as they were.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 102 || requestCode == 103) && resultCode == RESULT_OK) {
			reload();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
