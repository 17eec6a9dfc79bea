/*
 * Either buys excavators or casts them to a book, chosen by the type extra. onCreate reads the
 * extras and labels the title and button. Tapping the button parses the typed count and sends it
 * with castOrBuyExcavator. On a zero result code the count goes back to the caller as the activity
 * result and the screen closes.
 */
package com.zentadex.kujiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentadex.kujiang.util.KujiangApi;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挖掘机: 买 (extra type 1) 或投给作品 (type 2, 拥有 ownnum 台); 作品 extra book.
 * 投了返回101, 买了返回102, 都带台数num.
 */
public class RightWaActivity extends BaseActivity {
	/**
	 * 0 when the book extra is absent.
	 */
	private int bookId;
	private int type;
	private EditText numEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rightwa_activity);
		bookId = getIntent().getIntExtra("book", 0);
		// Only 2 means casting; the default 1 and every other value mean buying.
		type = getIntent().getIntExtra("type", 1);
		setTitleText(type == 2 ? "投挖掘机" : "买挖掘机");
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_buy).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_buy)).setText(type == 2 ? "立即投" : "立即买");
		String own = getIntent().getStringExtra("ownnum");
		((TextView) findViewById(R.id.tv_wajicount)).setText(own == null ? "0" : own);
		numEdit = (EditText) findViewById(R.id.et_tounum);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_buy:
			final int num;
			try {
				// Empty or non-numeric input stops here with a prompt; zero or negative numbers
				// are still sent.
				num = Integer.parseInt(numEdit.getText().toString().trim());
			} catch (NumberFormatException e) {
				showToast("请输入数量", this);
				return;
			}
			// castOrBuyExcavator: 1 投, 其他 买
			KujiangApi.castOrBuyExcavator(this, type == 2 ? 1 : 2, bookId, num, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						// A reply without header or result throws JSONException, which is only
						// printed, and the screen stays open.
						if (response.getJSONObject("header").getInt("result") == 0) {
							Intent data = new Intent();
							data.putExtra("num", num);
							// 101 for a cast and 102 for a purchase, so the caller can tell which
							// action the num extra belongs to.
							setResult(type == 2 ? 101 : 102, data);
							finish();
						} else {
							showToast(response.getJSONObject("header").getString("message"), RightWaActivity.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			break;
		}
	}
}
