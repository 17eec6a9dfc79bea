/*
 * Handles the cancel-follow reply. The server message is shown first. On result 0 the row at
 * position is removed, the adapter is refreshed and the remaining list is saved to PrefStore as a
 * FollowInfo. A missing header, message or result throws JSONException, which is only printed.
 */
package com.zentadex.kujiang.fragment;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.FollowInfo;
import com.zentadex.kujiang.util.PrefStore;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 侧滑菜单的取消追书: 成功后从列表和缓存里去掉这一行
 */
class CancelFollowCallback extends JsonHttpResponseHandler {
	final CoolFragment fragment;
	private final int position;

	CancelFollowCallback(CoolFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			JSONObject header = response.getJSONObject("header");
			fragment.showToast(header.getString("message"), fragment.activity);
			// The size check skips the removal once the list has shrunk, for example position 5
			// when only 5 rows are left.
			if (header.getInt("result") == 0 && position < fragment.follows.size()) {
				fragment.follows.remove(position);
				fragment.followAdapter.setData(fragment.follows);
				fragment.followAdapter.notifyDataSetChanged();
				// The cache is a fresh FollowInfo with only its body set, so it holds no header.
				FollowInfo cache = new FollowInfo();
				cache.setBody(fragment.follows);
				PrefStore.setFollow(fragment.activity, JSON.toJSONString(cache));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		fragment.showToast("取消追书失败", fragment.activity);
	}
}
