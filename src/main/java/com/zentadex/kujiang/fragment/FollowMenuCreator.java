/*
 * Builds the swipe menu for each follow row with a single item.
 */
package com.zentadex.kujiang.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.zentadex.kujiang.util.DisplayUtil;

/**
 * 追书行的侧滑菜单: 一项"删除"(取消追书)
 */
class FollowMenuCreator implements SwipeMenuCreator {
	final CoolFragment fragment;

	FollowMenuCreator(CoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.activity);
		// The color is given as separate red, green and blue bytes and is fully opaque.
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The width of 90 dp is converted to pixels with DisplayUtil.dip2px, so the button keeps
		// its physical size on screens of any density.
		deleteItem.setWidth(DisplayUtil.dip2px(fragment.activity, 90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		// As the only item it has index 0 in FollowMenuItemClickListener, which ignores the index
		// anyway.
		menu.addMenuItem(deleteItem);
	}
}
