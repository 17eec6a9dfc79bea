/*
 * Edits one chapter and publishes it, either now or at a chosen time. onCreate loads the chapter
 * body and its ps text from the server into the editor. The time row opens WorkTimerActivity, and
 * onActivityResult stores the returned isTimer, date and hour. publish picks editPublicTiming or
 * editPublicChapter from isTimer, and a header.result of 0 closes the screen with RESULT_OK.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zentadex.kujiang.entity.ChapterContentInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.KujiangApi;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑章节并发布(立即或定时). extras见ChapterManageItemClickListener
 */
public class CreateChapterActivity extends BaseActivity {
	private String book;
	private String chapter;
	/**
	 * Starts empty so that a publish before the chapter info arrives still sends a non-null ps.
	 * Once loaded, it holds the text from the server and is sent back unchanged.
	 */
	private String ps = "";
	private EditText titleInput;
	private EditText contentInput;
	private TextView timeText;
	private boolean isTimer;
	/**
	 * date and hour stay null until WorkTimerActivity returns a choice; they are sent only on the
	 * timed path.
	 */
	private String date;
	private String hour;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_chapter_activity);
		book = getIntent().getStringExtra("book");
		chapter = getIntent().getStringExtra("chapter");
		setTitleText("编辑章节");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_option).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_option)).setText("发布");
		findViewById(R.id.rl_time).setOnClickListener(this);
		timeText = (TextView) findViewById(R.id.tv_time);
		timeText.setText("立即发布");
		titleInput = (EditText) findViewById(R.id.et_title);
		// The title is prefilled from the vchapter extra, while the body comes from the server
		// below.
		titleInput.setText(getIntent().getStringExtra("vchapter"));
		contentInput = (EditText) findViewById(R.id.et_content);
		KujiangApi.getChapterInfo(this, book, chapter, new JsonResponseHandler<ChapterContentInfo>(ChapterContentInfo.class) {
			@Override
			public void onSuccess(int statusCode, ChapterContentInfo info) {
				// On any other result the content field stays empty and ps keeps its current
				// value.
				if (info.getHeader().getResult() == 0 && info.getBody() != null) {
					contentInput.setText(info.getBody().getContent());
					ps = info.getBody().getPs();
				}
			}
		});
	}

	private void publish() {
		String title = titleInput.getText().toString();
		String content = contentInput.getText().toString();
		JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				try {
					if (json.getJSONObject("header").getInt("result") == 0) {
						setResult(RESULT_OK);
						finish();
					} else {
						showToast(json.getJSONObject("header").getString("message"), CreateChapterActivity.this);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// The timed call also carries date and hour; both paths share one response handler.
		if (isTimer) {
			KujiangApi.editPublicTiming(this, book, chapter, title, content, ps, date, hour, handler);
		} else {
			KujiangApi.editPublicChapter(this, book, chapter, title, content, ps, handler);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_option:
			publish();
			break;
		case R.id.rl_time:
			Intent intent = new Intent(this, WorkTimerActivity.class);
			// The current choice is passed in so the picker can start from it.
			intent.putExtra("isTimer", isTimer);
			intent.putExtra("date", date);
			intent.putExtra("hour", hour);
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker signals a confirmed choice with result code 1, not RESULT_OK; any other
		// outcome leaves the previous timing in place.
		if (requestCode == 1 && resultCode == 1 && data != null) {
			isTimer = data.getBooleanExtra("isTimer", false);
			date = data.getStringExtra("date");
			hour = data.getStringExtra("hour");
			// The hour is shown as a whole hour, so hour 9 displays as the date followed by
			// "9:00".
			timeText.setText(isTimer ? date + " " + hour + ":00" : "立即发布");
		}
	}
}
