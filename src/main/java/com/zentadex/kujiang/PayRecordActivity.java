/*
 * Lists reward records page by page for a chosen range of the last 365 or 30 days. loadRecords
 * sends the request with a RewardRecordCallback kept in pending, and the result arrives in
 * appendRecords. appendRecords adds the batch, moves to the next page when the batch is not empty,
 * creates or refreshes the adapter, and marks the end when a page comes back short. Switching the
 * range in onClick clears the list, resets page and reachedEnd and loads again. The scroll
 * listener set in initViews is given the activity.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.RewardRecordAdapter;
import com.zentadex.kujiang.entity.RewardRecord;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PayRecordActivity extends BaseActivity {
	private TextView yearButton;
	private TextView monthButton;
	int itemCount;
	TextView amountView;
	private RewardRecordAdapter recordAdapter;
	private ListView recordList;
	private String pageName = "打赏记录";

	private List<RewardRecord> records = new ArrayList<>();
	/**
	 * The page number starts at 1; appendRecords advances it and a range switch resets it.
	 */
	private int page = 1;
	/**
	 * Used only to detect the last page; it is not sent with the request.
	 */
	private int pageSize = 20;
	/**
	 * Either 365 or 30, set by the year and month buttons; 365 matches the initially selected year
	 * button.
	 */
	private int dayRange = 365;
	int visibleEnd = 0;
	boolean reachedEnd = false;
	boolean loading = false;
	RewardRecordCallback pending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_activity);
		initViews();
		loadRecords();
	}

	/**
	 * Requests page `page` of records for the last dayRange days. loading is set before the
	 * request is sent. Only the reply to the latest request (pending) is shown.
	 */
	final void loadRecords() {
		loading = true;
		pending = new RewardRecordCallback(this);
		KujiangApi.getRewardLog(this, page, dayRange, pending);
	}

	/**
	 * For example, a batch of 20 moves page from 1 to 2 and keeps reachedEnd false. A later batch
	 * of 7 moves page to 3 and sets reachedEnd. An empty batch leaves page as it is and sets
	 * reachedEnd.
	 */
	protected void appendRecords(List<RewardRecord> batch) {
		records.addAll(batch);
		if (!batch.isEmpty()) {
			page += 1;
		}
		if (recordAdapter == null) {
			recordAdapter = new RewardRecordAdapter(this, records);
			recordList.setAdapter(recordAdapter);
		} else {
			// The same records list is handed back before notifying, so the adapter shows the
			// accumulated batches.
			recordAdapter.setData(records);
			recordAdapter.notifyDataSetChanged();
		}

		// a short page means there is nothing more to load
		if (batch.size() < pageSize) {
			reachedEnd = true;
		}
	}

	private void initViews() {
		setTitleText("打赏记录");

		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);

		yearButton = (TextView) findViewById(R.id.btn_year);
		monthButton = (TextView) findViewById(R.id.btn_month);

		yearButton.setSelected(true);
		yearButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);

		((TextView) findViewById(R.id.tv_name)).setText("打赏金额:");
		amountView = (TextView) findViewById(R.id.tv_amount);
		recordList = (ListView) findViewById(R.id.lv_record);
		recordList.setOnScrollListener(new RewardRecordScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// Paging state is reset so the new range starts again from page 1 with an empty list.
		case R.id.btn_year:
			dayRange = 365;
			records.clear();
			page = 1;
			reachedEnd = false;
			yearButton.setSelected(true);
			monthButton.setSelected(false);
			loadRecords();
			break;
		case R.id.btn_month:
			dayRange = 30;
			records.clear();
			page = 1;
			reachedEnd = false;
			yearButton.setSelected(false);
			monthButton.setSelected(true);
			loadRecords();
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
