/*
 * Second step of guild creation. It collects the intro text under the chosen guild name as title.
 * On "下一步" it forwards the name, book id and intro to GuildHeadActivity and waits for a result.
 * When that screen returns result code 200, this one also returns 200 and closes, passing the
 * success back to its caller.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 创建公会: 公会简介, 下一步设置公会头像
 */
public class GuildInfoActivity extends BaseActivity {
	private String guildName;
	private int bookId;
	private EditText introInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guildinfo_activity);
		guildName = getIntent().getStringExtra("name");
		bookId = getIntent().getIntExtra("book", 0);
		setTitleText(guildName);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_option).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_option)).setText("下一步");
		introInput = (EditText) findViewById(R.id.et_intro);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_option:
			Intent intent = new Intent(this, GuildHeadActivity.class);
			intent.putExtra("name", guildName);
			intent.putExtra("book", bookId);
			intent.putExtra("intro", introInput.getText().toString());
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 200 is the custom result code the avatar screen sets after a successful creation; any
		// other result leaves this screen open for another try.
		if (requestCode == 1 && resultCode == 200) {
			setResult(200);
			finish();
		}
	}
}
