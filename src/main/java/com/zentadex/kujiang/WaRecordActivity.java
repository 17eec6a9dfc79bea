/*
 * Lists the user's digging records and the total amount earned over either the last 365 or the
 * last 30 days. loadRecords requests the current page for the chosen day range. showRecords
 * appends the returned rows, refreshes the total and advances page. The year and month buttons
 * reset the paging state before reloading.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.WaRecordAdapter;
import com.zentadex.kujiang.entity.RewardRecord;
import com.zentadex.kujiang.entity.WaRecord;
import com.zentadex.kujiang.entity.WaRecordInfo;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬赏挖矿记录界面
 * 
 */
public class WaRecordActivity extends BaseActivity {

	private String pageName = "挖掘记录";// 页面名称
	private TextView yearButton, monthButton;// 最近一年按钮
	private List<RewardRecord> records = new ArrayList<RewardRecord>();
	private ListView listView;
	private WaRecordAdapter adapter;
	private int page = 1;// 初始化页码
	private int pageSize = 20;// 每页显示多少条
	/**
	 * The number of days counted back, sent with every request; the two buttons switch it between
	 * 365 and 30.
	 */
	private int dayRange = 365;// 默认显示最近一年的数据
	private TextView amountView;

	int visibleEnd = 0;
	boolean loadedAll = false; // 已加载所有
	boolean loading = false; // 是否正在加载数据
	int itemCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_activity);
		initViews();// 初始化控件
		loadRecords();
	}

	/**
	 * 加载悬赏记录
	 */
	final void loadRecords() {
		loading = true;
		KujiangApi.getWaLog(this, page, dayRange, new WaRecordCallback(this, WaRecordInfo.class));
	}

	/**
	 * 获取到悬赏记录列表
	 * 
	 * @param record
	 */
	protected void showRecords(WaRecord record) {
		// The total is wrapped in a red font tag and rendered with Html.fromHtml, so only the
		// number is coloured, followed by the coin unit.
		String amount = "<font color='red'>" + record.getTotal_amount() + "</font>酷币";
		amountView.setText(Html.fromHtml(amount));
		// Pages are appended in order, and page moves on only if rows came back. Fewer than
		// pageSize rows, such as 12 of 20, means there is nothing more to fetch.
		records.addAll(record.getWa_list());
		if (!record.getWa_list().isEmpty()) {
			page++;
		}
		if (adapter == null) {
			adapter = new WaRecordAdapter(this, records);
			listView.setAdapter(adapter);
		} else {
			adapter.setData(records);
			adapter.notifyDataSetChanged();
		}
		if (record.getWa_list().size() < pageSize) {
			loadedAll = true;
		}
	}

	private void initViews() {
		setTitleText("挖掘记录");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		yearButton = (TextView) findViewById(R.id.btn_year);
		monthButton = (TextView) findViewById(R.id.btn_month);
		yearButton.setSelected(true);
		yearButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		TextView sumView = (TextView) findViewById(R.id.tv_name);
		sumView.setText("挖掘金额:");
		amountView = (TextView) findViewById(R.id.tv_amount);
		listView = (ListView) findViewById(R.id.lv_record);
		listView.setOnScrollListener(new WaRecordScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_year:
			dayRange = 365;
			// Clearing the rows and resetting page and loadedAll makes the new range start at page
			// 1 instead of adding to the old range's rows.
			records.clear();
			page = 1;
			loadedAll = false;
			yearButton.setSelected(true);
			monthButton.setSelected(false);
			loadRecords();
			break;
		case R.id.btn_month:
			dayRange = 30;
			records.clear();
			page = 1;
			loadedAll = false;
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
