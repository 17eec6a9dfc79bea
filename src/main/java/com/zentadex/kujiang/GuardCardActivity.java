/*
 * Lists the user's cards in groups, loaded at start and again on each swipe. onRefresh checks and
 * sets loading, then calls KujiangApi.getDressCards with a GuardCardListHandler, which works with
 * showGuardCards and this activity's loading and swipeRefresh fields.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.zentadex.kujiang.adapter.GuardListAdapter;
import com.zentadex.kujiang.entity.GuardCard;
import com.zentadex.kujiang.entity.GuardCardInfo;
import com.zentadex.kujiang.util.KujiangApi;

import java.util.List;

/**
 * 成就卡: 按组列出可佩戴的卡
 */
public class GuardCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	boolean loading;
	SwipeRefreshLayout swipeRefresh;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guard_card_activity);
		setTitleText("成就卡");
		findViewById(R.id.iv_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setOnRefreshListener(this);
		// The first load goes through onRefresh, so it shares the loading guard with swipe
		// refreshes.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		if (!loading) {
			loading = true;
			KujiangApi.getDressCards(this, new GuardCardListHandler(this, GuardCardInfo.class));
		}
	}

	final void showGuardCards(List<GuardCard> cards) {
		// A new adapter is set for each result, so the whole list is rebuilt every time.
		listView.setAdapter(new GuardListAdapter(this, cards));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
