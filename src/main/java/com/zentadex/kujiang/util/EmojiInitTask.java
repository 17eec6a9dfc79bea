/*
 * Seeds the emoticon database with one emoji set built from DefEmoticons.emojiArray as drawable
 * images, then records that the database is initialized; as a Runnable it can run off the main
 * thread.
 */
package com.zentadex.kujiang.util;

import android.content.Context;

import com.keyboard.utils.imageloader.ImageBase;

import java.util.ArrayList;

class EmojiInitTask implements Runnable {

	private final Context context;

	EmojiInitTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		com.keyboard.db.DBHelper dbHelper = new com.keyboard.db.DBHelper(context);
		ArrayList<com.keyboard.bean.EmoticonBean> list = AppInitializer.loadEmojiList(com.keyboard.utils.DefEmoticons.emojiArray, 0L, ImageBase.Scheme.DRAWABLE);
		com.keyboard.bean.EmoticonSetBean config = new com.keyboard.bean.EmoticonSetBean("emoji", 3, 7);
		config.setIconUri("drawable://icon_emoji");
		config.setItemPadding(20);
		config.setVerticalSpacing(10);
		config.setShowDelBtn(true);
		config.setEmoticonList(list);
		dbHelper.insertEmoticonSet(config);
		dbHelper.cleanup();
		// The flag is set last, so it stays unset if any earlier step throws.
		com.keyboard.utils.Utils.setIsInitDb(context, true);
	}
}
