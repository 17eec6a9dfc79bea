/*
 * Edits the user's nickname, phone and QQ and replaces the avatar. The cached user JSON from
 * PrefStore fills the phone, QQ and avatar fields, falling back to an empty User, while the
 * nickname comes from the name extra. Save sends the three texts through setUserInfo to
 * ProfileUpdateHandler. Tapping the avatar opens an image picker; the chosen image is copied into
 * the cache directory, previewed, and uploaded through ProfileAvatarHandler.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.User;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 编辑个人资料(昵称, 手机, QQ)和头像
 */
public class ProfileActivity extends BaseActivity {
	/**
	 * Request code that onActivityResult matches to recognise the avatar picker's result.
	 */
	private static final int REQUEST_AVATAR = 1;
	private String pageName = "ProfileActivity";
	User userInfo;
	private ImageView avatarView;
	private EditText nameInput;
	private EditText phoneInput;
	private EditText qqInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_activity);
		if (!StringUtil.isEmpty(PrefStore.getUserInfo(this))) {
			userInfo = JSON.parseObject(PrefStore.getUserInfo(this), User.class);
		}
		// An empty User keeps the later getter calls off a null reference when nothing is cached
		// or parsing yields null.
		if (userInfo == null) {
			userInfo = new User();
		}
		initViews();
	}

	private void initViews() {
		setTitleText("编辑资料");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		avatarView = (ImageView) findViewById(R.id.iv_head);
		avatarView.setOnClickListener(this);
		ImageLoader.getInstance().displayImage(userInfo.getAvatar(), avatarView, ImageOptionsFactory.createPlaceholderOptions());
		nameInput = (EditText) findViewById(R.id.et_name);
		nameInput.setText(getIntent().getStringExtra("name"));
		phoneInput = (EditText) findViewById(R.id.et_phone);
		qqInput = (EditText) findViewById(R.id.et_qq);
		phoneInput.setText(userInfo.getMobile());
		qqInput.setText(userInfo.getIm());
		findViewById(R.id.tv_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_head:
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_AVATAR);
			break;
		case R.id.tv_save:
			// The texts are sent as typed, without trimming or emptiness checks.
			KujiangApi.setUserInfo(this, phoneInput.getText().toString(), nameInput.getText().toString(),
					qqInput.getText().toString(), new ProfileUpdateHandler(this));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, null data and a missing Uri are all ignored.
		if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
			File file = copyImage(data.getData());
			if (file != null) {
				// The preview is decoded from the copied file, and the spinner starts before the
				// upload request.
				avatarView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
				showLoading();
				KujiangApi.updateUserAvatar(this, file, new ProfileAvatarHandler(this));
			}
		}
	}

	/** 选中的图片复制到缓存目录再上传 */
	private File copyImage(Uri uri) {
		// Always writes the same avatar.jpg, so each pick overwrites the previous copy.
		File file = new File(getCacheDir(), "avatar.jpg");
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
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
