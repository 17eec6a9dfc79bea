/*
 * Task center that shows the user's bean count and two tasks, a daily one and a continuing one,
 * each with a claim button and a change button. loadTasks runs on every onResume, so it also
 * covers the first load. It stores the "daily" and "continue" objects in dayTask and threeTask,
 * which the click handlers read for the task id. Claim and change requests share reloadHandler,
 * which reloads the tasks only when the reply header is OK.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentadex.kujiang.util.KujiangApi;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 任务中心: 每日任务和连续任务, 完成后领巡书券, 可以换一个任务; 每日登录奖励在LoginTaskActivity
 */
public class MissionActivity extends BaseActivity {
	private String pageName = "任务中心";
	private TextView beanView;
	private TextView dayMissionView;
	private TextView dayStateView;
	private TextView threeMissionView;
	private TextView threeStateView;
	/**
	 * Null until a load succeeds, and also when the body has no such object; the claim and change
	 * clicks do nothing while it is null.
	 */
	private JSONObject dayTask;
	private JSONObject threeTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mission_activity);
		setTitleText("任务中心");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.rl_daymission).setOnClickListener(this);
		findViewById(R.id.tv_daychange).setOnClickListener(this);
		findViewById(R.id.tv_threechange).setOnClickListener(this);
		beanView = (TextView) findViewById(R.id.tv_bean);
		dayMissionView = (TextView) findViewById(R.id.tv_daymission);
		dayStateView = (TextView) findViewById(R.id.tv_daystate);
		dayStateView.setOnClickListener(this);
		threeMissionView = (TextView) findViewById(R.id.tv_threemission);
		threeStateView = (TextView) findViewById(R.id.tv_threestate);
		threeStateView.setOnClickListener(this);
	}

	/**
	 * Not called from onCreate; the call in onResume performs the first load as well as later
	 * ones.
	 */
	final void loadTasks() {
		KujiangApi.getUserTaskList(this, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// Views update only on an OK header; on an error header, isOk has already toasted
				// the server's message.
				if (isOk(response)) {
					JSONObject body = response.optJSONObject("body");
					beanView.setText("巡书券：" + body.optInt("beans"));
					dayTask = body.optJSONObject("daily");
					threeTask = body.optJSONObject("continue");
					showTask(dayTask, dayMissionView, dayStateView);
					showTask(threeTask, threeMissionView, threeStateView);
				}
			}
		});
	}

	/** state: 0 未完成, 1 完成可领取, 2 已领取; 只有可领取时按钮可点 */
	private void showTask(JSONObject task, TextView missionView, TextView stateView) {
		// A missing task leaves the row showing whatever it showed before.
		if (task == null) {
			return;
		}
		missionView.setText(task.optString("name") + "（" + task.optInt("bean") + "巡书券）");
		int state = task.optInt("state");
		// A state missing from the JSON reads as 0 through optInt and shows "未完成"; any unexpected
		// value such as 3 falls through to "已领取"; only 1 enables the button.
		stateView.setText(state == 0 ? "未完成" : state == 1 ? "领取" : "已领取");
		stateView.setEnabled(state == 1);
	}

	/**
	 * A missing header fails without a message. A result other than 0, or a missing result that
	 * defaults to -1, fails with the header's message shown as a toast.
	 */
	private boolean isOk(JSONObject response) {
		if (response.optJSONObject("header") == null) {
			return false;
		}
		if (response.optJSONObject("header").optInt("result", -1) != 0) {
			showToast(response.optJSONObject("header").optString("message"), this);
			return false;
		}
		return true;
	}

	/** 领取或换任务之后重新加载任务 */
	private final JsonHttpResponseHandler reloadHandler = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			if (isOk(response)) {
				loadTasks();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_daymission:
			startActivity(new Intent(this, LoginTaskActivity.class));
			break;
		case R.id.tv_daystate:
			if (dayTask != null) {
				// "1" is the daily task and "2" the continuing one; getBeanByTask takes this type
				// as a string, while refreshTask below takes it as an int.
				KujiangApi.getBeanByTask(this, "1", dayTask.optInt("task"), reloadHandler);
			}
			break;
		case R.id.tv_threestate:
			if (threeTask != null) {
				KujiangApi.getBeanByTask(this, "2", threeTask.optInt("task"), reloadHandler);
			}
			break;
		case R.id.tv_daychange:
			if (dayTask != null) {
				KujiangApi.refreshTask(this, 1, dayTask.optInt("task"), reloadHandler);
			}
			break;
		case R.id.tv_threechange:
			if (threeTask != null) {
				KujiangApi.refreshTask(this, 2, threeTask.optInt("task"), reloadHandler);
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 从每日登录奖励回来时任务状态可能已变
		loadTasks();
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
