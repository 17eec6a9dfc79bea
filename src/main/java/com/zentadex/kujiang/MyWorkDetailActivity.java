/*
 * Management menu for one book, whose id arrives as a string in the "book" extra and whose name,
 * when not empty, becomes the title. The chapter entry forwards the id to ChapterManageActivity.
 * The sign entry shows an InviteDialog for the book, using the tapped view, with this activity as
 * its callback. onSuccess then toasts that the signing application was submitted.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentadex.kujiang.util.InviteDialog;
import com.zentadex.kujiang.util.StringUtil;

/**
 * 作品管理: 章节管理和申请签约, extra book为作品id
 */
public class MyWorkDetailActivity extends BaseActivity implements InviteDialog.InviteCallback {
	private String bookId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workmanage_activity);
		bookId = getIntent().getStringExtra("book");
		String name = getIntent().getStringExtra("name");
		setTitleText(StringUtil.isEmpty(name) ? "作品管理" : name);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_chapter).setOnClickListener(this);
		findViewById(R.id.tv_booksign).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_chapter:
			Intent intent = new Intent(this, ChapterManageActivity.class);
			intent.putExtra("book", bookId);
			startActivity(intent);
			break;
		case R.id.tv_booksign:
			InviteDialog dialog = new InviteDialog(this, bookId);
			dialog.setCallback(this);
			dialog.show(v);
			break;
		}
	}

	@Override
	public void onSuccess() {
		showToast("签约申请已提交", this);
	}
}
