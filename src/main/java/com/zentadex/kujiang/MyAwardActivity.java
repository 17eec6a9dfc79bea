/*
 * Lists the prizes the user has won, fetched once in onCreate. A reply counts as empty when the
 * header result is not 0 or the body is null or empty. In that case the placeholder layout is
 * shown with its text changed to a no-prizes message; otherwise a new MyAwardAdapter over the body
 * is set on the list.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.MyAwardAdapter;
import com.zentadex.kujiang.entity.RainGiftInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的奖品: 活动里得到的奖品列表, 没有奖品时显示提示
 */
public class MyAwardActivity extends BaseActivity {
	private String pageName = "我的奖品";
	private ListView awardListView;
	private View noNetLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_award_activity);
		setTitleText("我的奖品");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		awardListView = (ListView) findViewById(R.id.lv_gift);
		// The no-network layout doubles as the empty state, which is why its text is overwritten
		// just below.
		noNetLayout = findViewById(R.id.no_net_lay);
		((TextView) findViewById(R.id.tv_net_problem)).setText("您还没有奖品~");
		loadAwards();
	}

	private void loadAwards() {
		KujiangApi.getHongbaoyuMyReward(this, new JsonResponseHandler<RainGiftInfo>(RainGiftInfo.class) {
			@Override
			public void onSuccess(int statusCode, RainGiftInfo info) {
				// An error reply therefore looks the same as having no prizes; the list keeps
				// whatever adapter it already had.
				boolean empty = info.getHeader().getResult() != 0 || info.getBody() == null || info.getBody().isEmpty();
				noNetLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
				if (!empty) {
					awardListView.setAdapter(new MyAwardAdapter(MyAwardActivity.this, info.getBody()));
				}
			}
		});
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
