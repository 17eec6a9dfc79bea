/*
 * Dispatches clicks on a review row's action views by view id, mostly to the adapter's option
 * listener with the review and its position. The more-options view instead opens the adapter's
 * popup using its isSuper flag, and the more-replies view first requires a saved auth code,
 * sending the user to login otherwise.
 */
package com.zentadex.kujiang.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.kujiang.LoginActivity;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.util.PrefStore;
import com.zentadex.kujiang.util.StringUtil;

class ReviewOptionClickListener implements View.OnClickListener {
	final ReviewAdapter adapter;
	private final int           position;

	ReviewOptionClickListener(ReviewAdapter reviewAdapter, int position) {
		this.adapter = reviewAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_zan: // 赞点击
			adapter.optionListener.onLikeClick(adapter.data.get(position), position);
			break;
		case R.id.tv_pinglun: // 评论点击
			adapter.optionListener.onCommentClick(adapter.data.get(position), position);
			break;
		case R.id.iv_option: // 更多选项
			adapter.showOptionPop(v, adapter.isSuper, adapter.data.get(position), position);
			break;
		case R.id.ll_feng: // 封
			// A review that is already banned ignores further ban taps.
			if (!adapter.data.get(position).isIs_ban()) {
				adapter.optionListener.onBanClick(adapter.data.get(position), position);
			}
			break;
		case R.id.ll_delete: // 删除
			adapter.optionListener.onDeleteClick(adapter.data.get(position), position);
			break;
		case R.id.ll_zhiding: // 置顶
			adapter.optionListener.onStickClick(adapter.data.get(position), position);
			break;
		case R.id.tv_more_reply: //点击更多
			// With an empty stored auth code the login screen opens instead of the callback.
			if (StringUtil.isEmpty(PrefStore.getAuthCode(adapter.context))) {
				Intent intent = new Intent();
				intent.setClass(adapter.context, LoginActivity.class);
				adapter.context.startActivity(intent);
			} else {
				adapter.optionListener.onMoreReplyClick(adapter.data.get(position), position);
			}
			break;
		}
	}
}
