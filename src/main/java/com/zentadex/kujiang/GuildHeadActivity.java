/*
 * Final step of guild creation. It receives the name, intro and book id from the previous screen,
 * lets the user pick an image and uploads it. It creates the guild only once an image key is
 * present. A picked image is copied into a cache file, previewed, and uploaded with a
 * GuildHeadImgHandler while the spinner shows and save is unclickable. Save then calls createGuild
 * with a GuildHeadSaveHandler.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 创建公会: 上传公会头像并创建公会, 成功后结果200
 */
public class GuildHeadActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	private String guildName;
	private String intro;
	private int bookId;
	/**
	 * Key of the uploaded avatar; while StringUtil.isEmpty reports it empty, save only shows a
	 * toast asking for an upload first.
	 */
	String imgKey;
	SwipeRefreshLayout swipeRefresh;
	TextView saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guildhead_activity);
		guildName = getIntent().getStringExtra("name");
		intro = getIntent().getStringExtra("intro");
		bookId = getIntent().getIntExtra("book", 0);
		setTitleText("公会头像");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_upload).setOnClickListener(this);
		saveButton = (TextView) findViewById(R.id.tv_save);
		saveButton.setOnClickListener(this);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setColorSchemeResources(R.color.blue);
		swipeRefresh.setProgressViewOffset(false, 0, DisplayUtil.dip2px(this, 24.0F));
		swipeRefresh.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_upload:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// Request code 1 is what onActivityResult checks to know the result came from this
			// image chooser.
			startActivityForResult(intent, 1);
			break;
		case R.id.tv_save:
			if (StringUtil.isEmpty(imgKey)) {
				showToast("请先上传公会头像", this);
			} else {
				KujiangApi.createGuild(this, bookId, guildName, intro, imgKey, new GuildHeadSaveHandler(this));
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores a cancelled pick, or one without an Intent or URI, so uploadImage always
		// receives a non-null URI.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
			uploadImage(data.getData());
		}
	}

	private void uploadImage(Uri uri) {
		// Always the same cache file name, so each new pick overwrites the previous image.
		File file = new File(getCacheDir(), "guild_head.jpg");
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			// Copies in 8192-byte chunks for as long as read returns a positive count.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// After a copy error nothing is previewed or uploaded, and the save button keeps its
			// current state.
			return;
		}
		((ImageView) findViewById(R.id.iv_upload)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
		swipeRefresh.setRefreshing(true);
		// Keeps save from being tapped while the upload is in flight.
		saveButton.setClickable(false);
		KujiangApi.uploadGuildImage(this, file, new GuildHeadImgHandler(this));
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh has nothing to reload on this screen, so it only hides the spinner that
		// the gesture started.
		swipeRefresh.setRefreshing(false);
	}
}
