/*
 * Lists guilds for the book id in the "book" extra, where 0 means all guilds, and offers a button
 * that starts guild creation. onCreate sets up pull-to-refresh and a list whose adapter wraps the
 * guilds field, then calls loadGuilds. loadGuilds raises the loading flag, shows the spinner and
 * requests the list with a GuildListHandler. showGuilds refills that same list in place so the
 * adapter sees the new rows.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.MyGuildAdapter;
import com.zentadex.kujiang.entity.Guild;
import com.zentadex.kujiang.entity.GuildInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会列表, extra book为作品id(0为全部公会)
 */
public class GuildActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	private int bookId;
	private List<Guild> guilds = new ArrayList<Guild>();
	MyGuildAdapter adapter;
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Set to true by loadGuilds before each request; while it is true, onRefresh starts no second
	 * request.
	 */
	boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guild_activity);
		bookId = getIntent().getIntExtra("book", 0);
		setTitleText("公会");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_option).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_option)).setText("创建公会");
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setColorSchemeResources(R.color.blue);
		// Sets the spinner's end offset to dip2px of 24 for this screen, with no scaling.
		swipeRefresh.setProgressViewOffset(false, 0, DisplayUtil.dip2px(this, 24.0F));
		swipeRefresh.setOnRefreshListener(this);
		ListView listView = (ListView) findViewById(R.id.lv_guild);
		adapter = new MyGuildAdapter(this, guilds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GuildItemClickListener(this));
		loadGuilds();
	}

	private void loadGuilds() {
		loading = true;
		swipeRefresh.setRefreshing(true);
		KujiangApi.getGuildList(this, bookId, "0", new GuildListHandler(this, GuildInfo.class));
	}

	void showGuilds(List<Guild> list) {
		// Clears and refills instead of assigning a new list, because the adapter was constructed
		// with this exact list object and would not see a replacement.
		guilds.clear();
		guilds.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		if (!loading) {
			loadGuilds();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_option:
			Intent intent = new Intent(this, GuildNameActivity.class);
			// Passes the current book id, which may be 0 for the all-guilds list, on to
			// GuildNameActivity.
			intent.putExtra("book", bookId);
			startActivity(intent);
			break;
		}
	}
}
