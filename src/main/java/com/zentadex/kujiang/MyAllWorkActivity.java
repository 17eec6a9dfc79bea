/*
 * Shows all of the author's books in a grid and opens the management screen for a tapped book. The
 * list is fetched once in onCreate. With header result 0 it replaces works and notifies the
 * adapter; otherwise it toasts the server's message. A tap passes that book's id and name as
 * extras.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zentadex.kujiang.adapter.MyWorkAdapter;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.KujiangApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的全部作品, 点作品进作品管理
 */
public class MyAllWorkActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private List<BookDetail> works = new ArrayList<BookDetail>();
	private MyWorkAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_all_work_activity);
		setTitleText("全部作品");
		findViewById(R.id.iv_back).setOnClickListener(this);
		GridView gridView = (GridView) findViewById(R.id.gv_work);
		// Cell width passed to the adapter: screen width minus dip2px(40), divided by 3 with
		// integer division; for example, if those give 1080 and 120, each cell is 320.
		adapter = new MyWorkAdapter(this, works, (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 40.0F)) / 3);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		KujiangApi.getMyAllBooks(this, new JsonResponseHandler<BookStoreInfo>(BookStoreInfo.class) {
			@Override
			public void onSuccess(int statusCode, BookStoreInfo info) {
				if (info.getHeader().getResult() == 0) {
					works.clear();
					works.addAll(info.getBody());
					adapter.notifyDataSetChanged();
				} else {
					showToast(info.getHeader().getMessage(), MyAllWorkActivity.this);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, MyWorkDetailActivity.class);
		// Grid positions index works directly because the adapter was built on this same list.
		intent.putExtra("book", works.get(position).getBook());
		intent.putExtra("name", works.get(position).getV_book());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
