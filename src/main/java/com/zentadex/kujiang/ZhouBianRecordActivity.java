/*
 * Paged list of records whose kind comes from the intent's type: 0 loads charge records through
 * getRelatedUserLogs, 1 guard-buy logs and 2 seal logs. Each loader sets loading and passes a
 * callback made for this activity. The two on...Loaded methods append a page to the matching list,
 * create or refresh that list's adapter, advance page only for a non-empty page, and set
 * noMoreData when a page is empty.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zentadex.kujiang.adapter.GuardBuyRecordAdapter;
import com.zentadex.kujiang.adapter.ZhoubianRecordAdapter;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.entity.ChargeRecord;
import com.zentadex.kujiang.entity.ZhoubianRecordInfo;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ZhouBianRecordActivity extends BaseActivity{
	private ListView recordList;
	private ZhoubianRecordAdapter zhoubianAdapter;
	private GuardBuyRecordAdapter guardBuyAdapter;
	private String pageName = "";
	private List<ChargeRecord> chargeRecords = new ArrayList<ChargeRecord>();
	private List<BookDetail> bookDetails = new ArrayList<BookDetail>();
	/**
	 * Starts at 1 and grows by one after each non-empty page, so the next request asks for the
	 * following page.
	 */
	private int page = 1;
	int visibleEnd;
	int itemCount = 0;
	boolean noMoreData = false;
	boolean loading = false;
	int type= 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zb_record_activity);
		type = getIntent().getIntExtra("type", 0);
		initViews();
		// A type outside 0 to 2 loads nothing and leaves the list empty.
		switch(type) {
		case 0:
			loadZhoubianRecords();
			break;
		case 1:
			loadMonthlyRecords();
			break;
		case 2:
			loadFirstBuyRecords();
			break;
		}
	}
	
	final void loadFirstBuyRecords() {
		loading = true;
		KujiangApi.getSealLog(this, page, new ZhouBianGuardBuyCallback(this, BookStoreInfo.class));
	}

	final void loadMonthlyRecords() {
		loading = true;
		KujiangApi.getGuardBuyLog(this, page, new ZhouBianMonthlyCallback(this, BookStoreInfo.class));
	}
	
	/**
	 * Shared by types 1 and 2; the adapter gets type so one adapter class can serve both record
	 * kinds.
	 */
	protected void onBookDetailsLoaded(List<BookDetail> details) {
		bookDetails.addAll(details);
		// With page 1, a reply of 20 entries moves page to 2; an empty reply leaves page at 1 and
		// sets noMoreData.
		if(!details.isEmpty()) {
			page++;
		}
		// The adapter is created on the first result and refreshed after that, so the scroll
		// position is kept as pages are added.
		if(guardBuyAdapter == null) {
			guardBuyAdapter = new GuardBuyRecordAdapter(this, bookDetails, type);
			recordList.setAdapter(guardBuyAdapter);
		} else {
			guardBuyAdapter.setData(bookDetails);
			guardBuyAdapter.notifyDataSetChanged();					
		}
		if(details == null || details.size() == 0) {
			noMoreData = true;
		}
	}

	final void loadZhoubianRecords() {
		loading = true;
		KujiangApi.getRelatedUserLogs(this, page, new ZhouBianRecordCallback(this, ZhoubianRecordInfo.class));
	}
	
	protected void onChargeRecordsLoaded(List<ChargeRecord> records) {
		chargeRecords.addAll(records);
		if(!records.isEmpty()) {
			page++;
		}
		if(zhoubianAdapter == null) {
			zhoubianAdapter = new ZhoubianRecordAdapter(this, chargeRecords);
			recordList.setAdapter(zhoubianAdapter);
		} else {
			zhoubianAdapter.setData(chargeRecords);
			zhoubianAdapter.notifyDataSetChanged();					
		}
		if(records == null || records.size() == 0) {
			noMoreData = true;
		}
	}

	private void initViews() {
		switch(type) {
		case 0:
			setTitleText("");
			break;
		case 1:
			setTitleText("");
			break;
		case 2:
			setTitleText("");
			break;
		}
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		recordList = (ListView) findViewById(R.id.lv_record);
		// The scroll listener gets this activity, so it can use the paging fields visibleEnd,
		// itemCount, noMoreData and loading.
		recordList.setOnScrollListener(new ZhouBianScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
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
