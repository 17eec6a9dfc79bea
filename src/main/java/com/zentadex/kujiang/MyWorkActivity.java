/*
 * Both grids are bound to empty adapters before the request is sent, and the response body is
 * appended to both backing lists, so the two grids show the same books. A header result other than
 * 0 shows the header's message instead.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.zentadex.kujiang.adapter.MyChapterAdapter;
import com.zentadex.kujiang.adapter.MyWorkAdapter;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two grids, the author's works and their latest chapters, from manage/get_my_all_book. A tap
 * on a work opens its detail screen.
 */
public class MyWorkActivity extends BaseActivity {

	private GridView chapterGridView;
	private GridView workGridView;
	private MyWorkAdapter workAdapter;
	private MyChapterAdapter chapterAdapter;
	private List<BookDetail> chapterList = new ArrayList<BookDetail>();
	private List<BookDetail> workList = new ArrayList<BookDetail>();
	private int itemWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_work_activity);
		// Screen width minus 40 dp, split into three columns; on a 1080 px screen at density 3
		// that is (1080 - 120) / 3 = 320 px per item.
		itemWidth = (DisplayUtil.getScreenWidth(this)-DisplayUtil.dip2px(this, 40.0F)) / 3;
		initViews();
		initChapterList();
		initWorkList();
		// The adapters already exist, so the callback only has to append to their lists and
		// notify.
		KujiangApi.getMyAllBooks(this, new JsonResponseHandler<BookStoreInfo>(BookStoreInfo.class) {
			@Override
			public void onSuccess(int statusCode, BookStoreInfo info) {
				if (info.getHeader().getResult() == 0) {
					workList.addAll(info.getBody());
					chapterList.addAll(info.getBody());
					workAdapter.notifyDataSetChanged();
					chapterAdapter.notifyDataSetChanged();
				} else {
					showToast(info.getHeader().getMessage(), MyWorkActivity.this);
				}
			}
		});
	}

	private void initWorkList() {
		workAdapter = new MyWorkAdapter(this, workList,itemWidth);
		workGridView.setAdapter(workAdapter);
	}

	private void initChapterList() {
		chapterAdapter = new MyChapterAdapter(this, chapterList);
		chapterGridView.setAdapter(chapterAdapter);
	}
	
	private void initViews() {
		setTitleText("我的作品");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_see_all).setOnClickListener(this);
		chapterGridView = (GridView)findViewById(R.id.gv_chapter);
		workGridView = (GridView)findViewById(R.id.gv_work);
		workGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyWorkActivity.this, MyWorkDetailActivity.class);
				intent.putExtra("book", workList.get(position).getBook());
				intent.putExtra("name", workList.get(position).getV_book());
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// A fresh intent for each click; only the see-all case gives it a target.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_see_all:
			intent.setClass(this, MyAllWorkActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	private String pageName = "";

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
