/*
 * Turns a tap in the emotion grid into an edit of the post content field. The last cell sends a
 * delete key press, and any other cell inserts its emotion name at the cursor and re-renders the
 * whole text with emotion names replaced.
 */
package com.zentadex.kujiang;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.zentadex.kujiang.adapter.EmotionGvAdapter;
import com.zentadex.kujiang.util.StringUtil;

class EmotionItemClickListener implements AdapterView.OnItemClickListener {

	final PostTieziActivity activity;

	EmotionItemClickListener(PostTieziActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		// Clicks from a grid backed by any other adapter are ignored.
		if (adapter instanceof EmotionGvAdapter) {
			EmotionGvAdapter gridAdapter = (EmotionGvAdapter) adapter;
			// 最后一项是删除键
			if (position == gridAdapter.getCount() - 1) {
				// A KEYCODE_DEL down event lets the EditText delete before the cursor the way a
				// keyboard backspace would.
				activity.contentEdit.dispatchKeyEvent(new KeyEvent(
						KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			} else {
				// 根据位置获取表情键表情名
				String filename = gridAdapter.getItem(position);
				// 获取输入框光标所在位置
				int index = activity.contentEdit.getSelectionStart();
				// Example: text "ab", cursor at 1 and name "[x]" give "a[x]b", and the cursor then
				// moves to 1 + 3 = 4, just after the inserted name.
				StringBuilder sb = new StringBuilder(activity.contentEdit.getText()
						.toString());
				// 在EditText对应的位置插入该表情对应的名字
				sb.insert(index, filename);
				// 重新将名字替换成表情
				activity.contentEdit.setText(StringUtil.replaceEmotions(activity,
						activity.contentEdit, sb.toString()));
				// 设置控制点的位置
				activity.contentEdit.setSelection(index
						+ filename.length());
			}
		}

	}
}
