/*
 * Menu for the author area. Back closes the screen, and the two entries open MyWorkActivity and
 * WriterCenterActivity, each started without extras.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 作者专区: 我的作品和作家中心
 */
public class ImAuthorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imauthor_activity);
		setTitleText("作者专区");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_mywork).setOnClickListener(this);
		findViewById(R.id.tv_writer).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only these three views get this listener in onCreate; taps from anything else fall
		// through and do nothing.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_mywork:
			startActivity(new Intent(this, MyWorkActivity.class));
			break;
		case R.id.tv_writer:
			startActivity(new Intent(this, WriterCenterActivity.class));
			break;
		}
	}
}
