/*
 * Lists the user's recharge records a page at a time for the last 365 or 30 days. loadRecords asks
 * KujiangApi.getChargeLog for page pageNo within dayRange and hands the reply to a new
 * ChargeRecordHandler; showRecords appends each page to charges, advances pageNo and sets
 * noMoreData. The list's RechargeRecordScrollListener is given this activity, and the year and
 * month buttons reset the paging state and start again from page one.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.RechargeRecordAdapter;
import com.zentadex.kujiang.entity.Charge;
import com.zentadex.kujiang.entity.ChargeRecord;
import com.zentadex.kujiang.entity.ChargeRecordInfo;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity{
	private TextView yearButton;
	private TextView monthButton;
	private ListView recordList;
	private RechargeRecordAdapter recordAdapter;
	private TextView amountText;
	private int pageNo=1;
	private int dayRange=365;
	private List<Charge> charges=new ArrayList<Charge>();
	int itemCount=0;
	boolean noMoreData=false;
	/**
	 * Set by loadRecords and not cleared anywhere in this class.
	 */
	boolean loading=false;
	ChargeRecordHandler pending;
	private int pageSize=20;
	int visibleEnd;
	private String pageName="充值记录";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_activity);
		initViews();
		loadRecords();
	}
	final void loadRecords() {
		loading=true;
		// Only the reply to this latest request (pending) is shown.
		pending=new ChargeRecordHandler(this, ChargeRecordInfo.class);
		KujiangApi.getChargeLog(this,pageNo,dayRange,pending);
	}
	/**
	 * Appends the page but advances pageNo only when it is non-empty, so an empty reply leaves the
	 * same page to be asked for next. A page shorter than pageSize ends paging: with pageSize 20,
	 * pages of 20 and then 7 leave pageNo at 3 and noMoreData true. The total text is replaced by
	 * each page's total_amount1.
	 */
	protected void showRecords(ChargeRecord record) {
		charges.addAll(record.getCharge_list());
		if(!record.getCharge_list().isEmpty())
			pageNo++;
		String moneyHtml="<font color='red'>"+record.getTotal_amount1()+"</font>元";
		amountText.setText(Html.fromHtml(moneyHtml));
		if(recordAdapter==null){
			recordAdapter=new RechargeRecordAdapter(this, charges);
			recordList.setAdapter(recordAdapter);
		}else{
			// The adapter keeps receiving the same charges list, which holds every page loaded
			// since the last range switch.
			recordAdapter.setData(charges);
			recordAdapter.notifyDataSetChanged();
		}
		if(record.getCharge_list().size()<pageSize){
			noMoreData=true;
		}
	}
	private void initViews() {
		setTitleText("充值记录");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		yearButton = (TextView) findViewById(R.id.btn_year);
		monthButton = (TextView) findViewById(R.id.btn_month);
		yearButton.setSelected(true);
		yearButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		recordList = (ListView) findViewById(R.id.lv_record);
		recordList.setOnScrollListener(new RechargeRecordScrollListener(this));
		amountText = (TextView) findViewById(R.id.tv_amount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_year:
			// Switching range drops the loaded records and restarts paging from page one before
			// reloading.
			dayRange=365;
			charges.clear();
			pageNo=1;
			noMoreData=false;
			yearButton.setSelected(true);
			monthButton.setSelected(false);
			loadRecords();
			break;
		case R.id.btn_month:
			dayRange=30;
			charges.clear();
			pageNo=1;
			noMoreData=false;
			yearButton.setSelected(false);
			monthButton.setSelected(true);
			loadRecords();
			break;
		default:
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
