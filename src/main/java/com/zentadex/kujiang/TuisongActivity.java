/*
 * Shows the list of pushed messages, fetched one page at a time through KujiangApi. The activity
 * keeps the page counter. onCreate sizes the images, builds the list and requests page 1.
 * onDataLoaded then places each returned page above the rows already shown, so older pages stack
 * on top. It also updates the page, loadedAll and loading state.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zentadex.kujiang.adapter.TuiSongAdapter;
import com.zentadex.kujiang.entity.Tui;
import com.zentadex.kujiang.entity.TuiInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TuisongActivity extends BaseActivity {

	private String pageName = "评论页面";// 页面名称
	private int page = 1;// 第一页
	private int pageSize = 20;// 每页条数
	private TuiSongAdapter adapter;// 推送适配器

	ListView listView;// 主页面的listView

	List<Tui> items = new ArrayList<Tui>();

	boolean loadedAll = false; // 是否加载了所有
	boolean loading = false; // 是否在加载更多数据
	int bookId;

	private int imageWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuisong_activity);
		// The multiply runs before the integer divide. On a 1080 px screen where 40 dp is 120 px,
		// (1080 - 120) * 5 / 9 gives 533 px for each message image.
		imageWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 40)) * 5/9;
		bookId = getIntent().getIntExtra("book", 0);
		initViews();// 初始化控件
		loadData();

	}

	/**
	 * 加载推送列表
	 */
	final void loadData() {
		// Marks a request as in flight before it is sent.
		loading = true;
		KujiangApi.getOfficialMessages(this, page, new TuiListCallback(this, TuiInfo.class));
	}

	/**
	 * 获取到推送列表
	 * 
	 * @param tuiSongs
	 */
	protected void onDataLoaded(List<Tui> tuiSongs) {
		// Inserting at index 0 puts the new, older page above the existing rows. page advances
		// only when rows came back. A page shorter than pageSize, such as 7 of 20, marks the list
		// as complete.
		items.addAll(0, tuiSongs);
		if (!tuiSongs.isEmpty()) {
			page++;
		}
		if (adapter == null) {
			adapter = new TuiSongAdapter(this, items,imageWidth);
			listView.setAdapter(adapter);
			// The first load jumps to the last row. Later loads select the last row of the
			// inserted batch, for example index 19 after 20 rows are prepended, so the rows
			// already read sit just below it.
			listView.setSelection(items.size()-1);
		} else {
			adapter.setData(items);
			adapter.notifyDataSetChanged();
			listView.setSelection(tuiSongs.size()-1);
		}
		if (tuiSongs.size() < pageSize) {
			loadedAll = true;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTitleText("小酷推送");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_tuisong);
		listView.setOnScrollListener(new TuiScrollListener(this));
		listView.setOnItemClickListener(new TuiItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
}
