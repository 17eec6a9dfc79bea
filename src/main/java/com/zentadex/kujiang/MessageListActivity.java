/*
 * Paged list of messages of one type, taken from the "type" extra. loadMessages requests the
 * current page with a MessageListHandler. showMessages replaces the list on page 1, appends later
 * pages, flags the last page and advances the page counter. onRefresh resets paging to page 1. A
 * MessageScrollListener built with this activity drives loading of further pages, and tapping a
 * message shows its full content in a dialog.
 */
package com.zentadex.kujiang;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.zentadex.kujiang.adapter.MessageAdapter;
import com.zentadex.kujiang.entity.Msg;
import com.zentadex.kujiang.entity.MsgInfo;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 一类消息的列表(extra type): 下拉刷新, 滑到底部加载下一页, 点一条看全文
 */
public class MessageListActivity extends BaseActivity implements MessageAdapter.MsgClickListener,
		SwipeRefreshLayout.OnRefreshListener {
	private String pageName = "消息列表";
	/**
	 * Must match the number of items the server sends per page, since a shorter page is taken as
	 * the end of the list.
	 */
	private int pageSize = 20;
	/**
	 * Next page to request; it starts at 1 and advances only after a non-null page has been shown.
	 */
	private int page = 1;
	private String type;
	private ListView listView;
	private MessageAdapter adapter;
	private List<Msg> messages = new ArrayList<Msg>();

	SwipeRefreshLayout swipeRefresh;
	boolean isLoading = false;
	boolean isLastPage = false;
	boolean toastShown = false;
	int lastVisible;
	int totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_activity);
		type = getIntent().getStringExtra("type");
		setTitleText("消息");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setOnRefreshListener(this);
		listView = (ListView) findViewById(R.id.lv_message);
		adapter = new MessageAdapter(this, messages);
		adapter.setMsgClickListener(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new MessageScrollListener(this));
		loadMessages();
	}

	final void loadMessages() {
		isLoading = true;
		KujiangApi.getMessageList(this, type, page, new MessageListHandler(this, MsgInfo.class));
	}

	/** 第一页替换列表, 以后的页接在后面; 不满一页就是最后一页 */
	final void showMessages(List<Msg> list) {
		swipeRefresh.setRefreshing(false);
		// A null list only stops the spinner; page and the items stay unchanged, so the next load
		// asks for the same page again.
		if (list == null) {
			return;
		}
		if (page == 1) {
			messages.clear();
		}
		messages.addAll(list);
		// For example, 20 items leaves more to load and 7 marks the end; with exactly 40 messages,
		// a third request returning 0 items is needed before isLastPage turns true.
		isLastPage = list.size() < pageSize;
		page++;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// Resetting page to 1 makes the next showMessages clear the old items instead of appending
		// to them.
		page = 1;
		isLastPage = false;
		toastShown = false;
		loadMessages();
	}

	@Override
	public void onMsgClick(Msg msg, int position) {
		new AlertDialog.Builder(this).setMessage(msg.getContent()).setPositiveButton("确定", null).show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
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
