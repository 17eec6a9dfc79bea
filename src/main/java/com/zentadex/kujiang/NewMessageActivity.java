package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentadex.kujiang.entity.UnreadInfo;
import com.zentadex.kujiang.util.AppConstants;
import com.zentadex.kujiang.util.KujiangApi;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 消息: 各类消息的未读数, 点一类打开它的消息列表
 */
public class NewMessageActivity extends BaseActivity {
	private String pageName = "消息";
	/* 消息类别, 所在行和未读数的控件一一对应 */
	private final String[] types = {AppConstants.TYPE_LETTER, AppConstants.TYPE_COMMUNITY, AppConstants.TYPE_GUILD_REPLY,
			AppConstants.TYPE_REPLY, AppConstants.TYPE_REVIEW, AppConstants.TYPE_REWARD, AppConstants.TYPE_SYSTEM};
	private final int[] rowIds = {R.id.rl_sixin, R.id.rl_shequ, R.id.rl_guild, R.id.rl_reply, R.id.ll_review, R.id.rl_dashang, R.id.rl_info};
	private final int[] countIds = {R.id.tv_sixin_count, R.id.tv_shequ_count, R.id.tv_guild_msg_count, R.id.tv_reply_num,
			R.id.tv_review_num, R.id.tv_reward_count, R.id.tv_msgnum};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_message_activity);
		setTitleText("消息");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		for (int id : rowIds) {
			findViewById(id).setOnClickListener(this);
		}
	}

	/** 每类的未读数, 没有未读的不显示 */
	final void showUnreadInfo(Map<String, String> counts) {
		for (int i = 0; i < types.length; i++) {
			TextView countView = (TextView) findViewById(countIds[i]);
			String count = counts == null ? null : counts.get(types[i]);
			boolean unread = count != null && !count.equals("0");
			countView.setText(unread ? count : "");
			countView.setVisibility(unread ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
			return;
		}
		for (int i = 0; i < rowIds.length; i++) {
			if (v.getId() == rowIds[i]) {
				Intent intent = new Intent(this, MessageListActivity.class);
				intent.putExtra("type", types[i]);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 从消息列表回来时未读数已变, 每次都重新请求
		KujiangApi.getUnreadMessageCount(this, new UnreadInfoResponseHandler(this, UnreadInfo.class));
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
