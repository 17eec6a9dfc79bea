/*
 * Dispatches clicks on a download row's share, comment, delete and menu views to the adapter's
 * option callback, telling them apart by view id and tagging each call with the row position.
 */
package com.zentadex.kujiang.adapter;

import android.view.View;

import com.zentadex.kujiang.R;

class DownLoadItemClickListener implements View.OnClickListener {
	final DownLoadAdapter adapter;
	private final int          position;

	DownLoadItemClickListener(DownLoadAdapter downLoadAdapter, int position) {
		this.adapter = downLoadAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Views with any other id fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.tv_share: // 分享
			// Each branch checks for a null callback, so clicks made before one is set are
			// dropped.
			if (adapter.optionClick != null) {
				adapter.optionClick.onShareClick(position);
			}
			break;
		case R.id.tv_comment: // 评论
			if (adapter.optionClick != null) {
				adapter.optionClick.onCommentClick(position);
			}
			break;
		case R.id.tv_delete: // 删除
			if (adapter.optionClick != null) {
				adapter.optionClick.onDeleteClick(position);
			}
			break;
		case R.id.btn_menu: // 更多选项
			if (adapter.optionClick != null) {
				adapter.optionClick.onMenuClick(position);
			}
			break;
		}
	}
}
