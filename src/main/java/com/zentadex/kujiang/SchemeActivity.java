/*
 * Has no layout of its own: it splits the uri extra on slashes, picks the target screen from the
 * first segment, starts it, and always finishes itself, whether or not anything was opened.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;

import java.net.URLDecoder;

/**
 * 打开uri指向的页面(book/书, read/书/章, community/帖子, url/网址), 然后关掉自己
 */
public class SchemeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String uri = getIntent().getStringExtra("uri");
		if (!StringUtil.isEmpty(uri)) {
			openUri(uri);
		}
		finish();
	}

	private void openUri(String uri) {
		// Example: "read/12/34" splits into [read, 12, 34] and opens book 12 at chapter 34; a bare
		// "book" has length 1 and falls through to the return.
		String[] params = uri.split("/");
		Intent intent = new Intent();
		if (params[0].equals("book") && params.length > 1) {
			intent.setClass(this, NewBookInfoActivity.class);
			intent.putExtra("book", params[1]);
		} else if (params[0].equals("read") && params.length > 2) {
			intent.setClass(this, NewBookInfoActivity.class);
			intent.putExtra("book", params[1]);
			intent.putExtra("chapter", params[2]);
			intent.putExtra("isScheme", true);
		} else if (params[0].equals("community") && params.length > 1) {
			intent.setClass(this, TieziActivity.class);
			intent.putExtra("review", params[1]);
		} else if (params[0].equals("url")) {
			intent.setClass(this, EasyWebActivity.class);
			// The url/ prefix is dropped and the rest percent-decoded; a link containing target
			// gets the stored auth code appended with &, so such a link must already carry a query
			// string.
			String httpUrl = URLDecoder.decode(uri.replace("url/", ""));
			if (httpUrl.contains("target")) {
				httpUrl += "&auth_code=" + PrefStore.getAuthCode(this);
			}
			intent.putExtra("url", httpUrl);
		} else {
			return;
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
	}
}
