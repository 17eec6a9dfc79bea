/*
 * Shows the guard records of one book. It reads the book id from the "book" extra, which is 0 when
 * the extra is absent. It then asks KujiangApi for the records and hands the reply to a
 * GuardRecordHandler built with this activity and the GuardRInfo type.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zentadex.kujiang.adapter.GuardRecordAdapter;
import com.zentadex.kujiang.entity.GuardRInfo;
import com.zentadex.kujiang.util.KujiangApi;

/**
 * 作品的守护记录 (extra book)
 */
public class GuardRecordActivity extends BaseActivity {
	GuardRecordAdapter adapter;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guardrecord_activity);
		setTitleText("守护记录");
		findViewById(R.id.iv_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_record);
		KujiangApi.getGuardRecord(this, getIntent().getIntExtra("book", 0), new GuardRecordHandler(this, GuardRInfo.class));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
