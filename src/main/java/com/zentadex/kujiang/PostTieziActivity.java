/*
 * Posts a community thread with a title, content with emoticons, and optional pictures picked from
 * the device's media store. The picked paths live in the shared list from MainApplication, which
 * onCreate empties; the picker dialog adds and removes paths through onImageChecked. On post,
 * pictures upload one at a time. Each successful upload appends its returned address to imageUrls
 * and starts the next, and after the last one the thread is submitted with those addresses. With
 * no pictures the thread is submitted at once. The posting flag blocks repeat taps while a post is
 * in flight, and uploadFailed clears it.
 */
package com.zentadex.kujiang;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.keyboard.utils.DefEmoticons;
import com.zentadex.kujiang.adapter.EmotionGvAdapter;
import com.zentadex.kujiang.adapter.PostTieziPicAdapter;
import com.zentadex.kujiang.adapter.SelectImgAdapter;
import com.zentadex.kujiang.application.MainApplication;
import com.zentadex.kujiang.util.KujiangApi;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区发帖: 标题, 带表情的内容, 最多9张图片; 图片逐张上传后提交主贴
 */
public class PostTieziActivity extends BaseActivity implements SelectImgAdapter.OnImageCheckListener {
	private EditText titleEdit;
	EditText contentEdit;
	/**
	 * Set when a post starts, and post() returns early while it is true; uploadFailed resets it.
	 */
	boolean posting = false;
	/** 已选图片的本地路径, 即MainApplication的选图列表 */
	List<String> imageList;
	/** 已上传图片的地址, 逗号分隔 */
	String imageUrls = "";
	private GridView emotionGrid;
	private PostTieziPicAdapter picAdapter;
	private Dialog pickDialog;
	private String pageName = "社区发帖页面";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.posttiezi_activity);
		// The list object is shared through MainApplication, and the picture adapter and
		// onImageChecked work on this same object. Clearing it drops paths left from an earlier
		// visit.
		imageList = MainApplication.getInstance().getImagePaths();
		imageList.clear();
		setTitleText("发帖");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_post).setOnClickListener(this);
		findViewById(R.id.iv_emotion).setOnClickListener(this);
		findViewById(R.id.iv_pic).setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.et_title);
		contentEdit = (EditText) findViewById(R.id.et_content);
		List<String> emotions = new ArrayList<String>();
		// Each entry is cut at its first comma, and only the part before it is shown in the
		// emoticon grid.
		for (String emoji : DefEmoticons.emojiArray) {
			emotions.add(emoji.substring(0, emoji.indexOf(',')));
		}
		emotionGrid = (GridView) findViewById(R.id.gridview);
		emotionGrid.setAdapter(new EmotionGvAdapter(this, emotions));
		emotionGrid.setOnItemClickListener(new EmotionItemClickListener(this));
		picAdapter = new PostTieziPicAdapter(this, imageList);
		((GridView) findViewById(R.id.gv_pic)).setAdapter(picAdapter);
	}

	void hideLoading() {
		dismissLoading();
	}

	/** 选图框: 手机里的图片, 勾选后点完成 */
	private void showPicker() {
		// Reads the file path of every external image, newest first by DATE_ADDED. The cursor is
		// closed after reading, and a null cursor is treated the same as finding no images.
		List<String> paths = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
		// With no images only a toast appears and no dialog opens.
		if (paths.isEmpty()) {
			showToast("没有找到图片", this);
			return;
		}
		// A new full-screen dialog is built on each tap. Its done button routes back to onClick,
		// which closes it and refreshes the picture grid.
		pickDialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
		pickDialog.setContentView(R.layout.selectimg_activity);
		((GridView) pickDialog.findViewById(R.id.gv_img)).setAdapter(new SelectImgAdapter(this, paths, this));
		pickDialog.findViewById(R.id.tv_done).setOnClickListener(this);
		pickDialog.show();
	}

	@Override
	public void onImageChecked(String path, boolean checked) {
		// Keeps the list free of duplicates: a checked path is added only if absent, and an
		// unchecked one is removed if present. Checking the same path twice leaves one entry.
		if (checked && !imageList.contains(path)) {
			imageList.add(path);
		} else if (!checked) {
			imageList.remove(path);
		}
	}

	private void post() {
		if (posting) {
			return;
		}
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		// Both texts are trimmed first, so text made only of whitespace counts as empty.
		if (title.length() == 0 || content.length() == 0) {
			showToast("标题和内容都不能为空", this);
			return;
		}
		posting = true;
		showLoading();
		if (imageList.isEmpty()) {
			KujiangApi.addCommunityReview(this, title, content, new String[0], new PostTieziSubmitHandler(this));
		} else {
			// Starts the address list empty, so addresses from a failed earlier try are not sent
			// again.
			imageUrls = "";
			uploadImage(0, title, content);
		}
	}

	/** 第index张上传完再传下一张, 全部传完提交主贴 */
	private void uploadImage(final int index, final String title, final String content) {
		// The recursion ends once index passes the last picture. For example, with 3 pictures
		// uploads run for index 0, 1 and 2, and index 3 submits imageUrls split back into 3
		// addresses.
		if (index >= imageList.size()) {
			KujiangApi.addCommunityReview(this, title, content, imageUrls.split(","), new PostTieziPublishHandler(this));
			return;
		}
		KujiangApi.uploadReplyImage(this, new File(imageList.get(index)), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				JSONObject header = response.optJSONObject("header");
				// An upload counts only when header.result is 0. A missing result makes optInt
				// return -1, which ends the chain.
				if (header != null && header.optInt("result", -1) == 0) {
					// A comma is put only between addresses, so after two uploads imageUrls reads
					// first,second.
					imageUrls += (imageUrls.length() == 0 ? "" : ",") + response.optString("body");
					uploadImage(index + 1, title, content);
				} else {
					// A rejected upload stops the chain and shows the server message, or a default
					// text when the header is absent.
					uploadFailed(header == null ? "图片上传失败" : header.optString("message"));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				uploadFailed("图片上传失败");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				uploadFailed("图片上传失败");
			}
		});
	}

	/**
	 * Ends a failed post: it clears posting so the user can retry, closes the spinner and shows
	 * the reason. Already uploaded addresses are discarded on retry, because post resets
	 * imageUrls.
	 */
	private void uploadFailed(String message) {
		posting = false;
		hideLoading();
		showToast(message, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_post:
			post();
			break;
		case R.id.iv_emotion:
			emotionGrid.setVisibility(emotionGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.iv_pic:
			showPicker();
			break;
		case R.id.tv_done:
			// Reachable only after showPicker has built pickDialog. The grid is refreshed so that
			// newly checked pictures appear.
			pickDialog.dismiss();
			picAdapter.notifyDataSetChanged();
			break;
		default:
			break;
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
