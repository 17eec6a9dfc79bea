/*
 * Takes a parsed SignInfo for the book at position. A nonzero header result shows the server
 * message. Otherwise the score, signer count and sort go to showSignDialog, the row's sign status
 * is updated and the adapter is refreshed. Any failure shows a fixed toast.
 */
package com.zentadex.kujiang.fragment;

import com.zentadex.kujiang.entity.Follow;
import com.zentadex.kujiang.entity.SignInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

/**
 * 单本书签到: 弹出签到结果, 更新这一行的签到状态
 */
class BookSignCallback extends JsonResponseHandler<SignInfo> {
	final CoolFragment fragment;
	private final int position;

	BookSignCallback(CoolFragment fragment, Type type, int position) {
		super(type);
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onSuccess(int statusCode, SignInfo info) {
		if (info.getHeader().getResult() != 0) {
			fragment.showToast(info.getHeader().getMessage(), fragment.activity);
			return;
		}
		fragment.showSignDialog(info.getBody().getSign_score(), info.getBody().getSignner_num(), info.getBody().getSort());
		// position indexes fragment.follows directly, with no bounds check, so the list must not
		// shrink between the request and the reply.
		Follow follow = fragment.follows.get(position);
		follow.setSign_status(info.getBody().getSign_status());
		fragment.followAdapter.setData(fragment.follows);
		fragment.followAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		fragment.showToast("签到失败", fragment.activity);
	}
}
