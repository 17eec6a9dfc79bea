/*
 * Maps a swiped row to its follow and asks the fragment to cancel it.
 */
package com.zentadex.kujiang.fragment;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 侧滑菜单"删除": 取消追这本书
 */
class FollowMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final CoolFragment fragment;

	FollowMenuItemClickListener(CoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// 列表头(my_follow_header)占第0行
		int row = position - 1;
		// For example, position 3 gives row 2 and follows.get(2), while position 0 gives -1 and is
		// skipped.
		if (row >= 0 && row < fragment.follows.size()) {
			fragment.cancelFollow(fragment.follows.get(row), row);
		}
		// Returning false lets the list close the opened menu.
		return false;
	}
}
