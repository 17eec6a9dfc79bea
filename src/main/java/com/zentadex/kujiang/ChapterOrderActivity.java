/*
 * Lets an author pick a chapter of a book and move the chapter given in the intent to sit right
 * after it. Chapters are fetched page by page through KujiangApi.getChapterList, and
 * ChapterOrderInfoCallback hands each page to addChapters. The item-click and scroll listeners
 * built in onCreate receive this activity and work on its package-visible fields (selection,
 * paging and loading state). The confirm button sends moveChapter only once selectedChapter is
 * non-empty. A successful move returns RESULT_OK to the caller.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zentadex.kujiang.adapter.ChapterManageAdapter;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.ChapterManageInfo;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动章节: 选一章, 把extra chapter移到它后面. extra book为作品id
 */
public class ChapterOrderActivity extends BaseActivity {
	private String book;
	private String chapter;
	/**
	 * Next page to request, starting at 1; addChapters advances it after each page arrives, so the
	 * next loadChapters asks for the following page.
	 */
	private int page = 1;
	List<Chapter> chapters = new ArrayList<Chapter>();
	ChapterManageAdapter adapter;
	TextView chapterText;
	String selectedChapter;
	int selectedPosition = -1;
	boolean noMoreData;
	boolean loading;
	int lastVisibleItem;
	int totalItemCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_order_activity);
		book = getIntent().getStringExtra("book");
		chapter = getIntent().getStringExtra("chapter");
		setTitleText("移动章节");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_option).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_option)).setText("确定");
		chapterText = (TextView) findViewById(R.id.tv_chapter_after);
		ListView listView = (ListView) findViewById(R.id.lv_chapter);
		adapter = new ChapterManageAdapter(this, chapters, null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChapterOrderItemClickListener(this));
		listView.setOnScrollListener(new ChapterOrderScrollListener(this));
		loadChapters();
	}

	void loadChapters() {
		loading = true;
		// The page size is the one ChapterManageActivity uses, so addChapters can detect the last
		// page by a short count.
		KujiangApi.getChapterList(this, book, page, ChapterManageActivity.PAGE_SIZE, new ChapterOrderInfoCallback(this, ChapterManageInfo.class));
	}

	void addChapters(List<Chapter> list) {
		chapters.addAll(list);
		// A short page means the end: with a PAGE_SIZE of, say, 20, a page of 7 sets noMoreData,
		// while a full page of 20 leaves it false and allows one more request.
		noMoreData = list.size() < ChapterManageActivity.PAGE_SIZE;
		page++;
		adapter.notifyDataSetChanged();
	}

	private void moveChapter() {
		KujiangApi.moveChapter(this, book, chapter, selectedChapter, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				try {
					// The server reports success as header.result 0. Any other value shows
					// header.message and keeps the screen open so another chapter can be picked. A
					// malformed body is only logged.
					if (json.getJSONObject("header").getInt("result") == 0) {
						setResult(RESULT_OK);
						finish();
					} else {
						showToast(json.getJSONObject("header").getString("message"), ChapterOrderActivity.this);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_option:
			// Nothing is sent until a target chapter is chosen; the toast asks which chapter to
			// move after.
			if (StringUtil.isEmpty(selectedChapter)) {
				showToast("请选择要移到哪一章后面", this);
			} else {
				moveChapter();
			}
			break;
		}
	}
}
