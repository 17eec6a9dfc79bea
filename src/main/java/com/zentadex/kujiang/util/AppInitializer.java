/*
 * Prepares the emoticon keyboard. init starts EmojiInitTask on a new thread only when
 * Utils.isInitDb reports the database is not yet built. loadEmojiList turns "name,text" pairs into
 * EmoticonBean entries that all share one event type.
 */
package com.zentadex.kujiang.util;

import android.content.Context;

import com.keyboard.bean.EmoticonBean;
import com.keyboard.utils.Utils;
import com.keyboard.utils.imageloader.ImageBase;

import java.util.ArrayList;

public class AppInitializer {

	/** 表情库还没建时在后台建 */
	public static void init(Context context) {
		if (!Utils.isInitDb(context)) {
			new Thread(new EmojiInitTask(context)).start();
		}
	}

	/** 每项为 "图片名,表情文字", 图片地址为 "drawable://图片名" 这样的写法 */
	public static ArrayList<EmoticonBean> loadEmojiList(String[] emojis, long eventType, ImageBase.Scheme scheme) {
		ArrayList<EmoticonBean> list = new ArrayList<EmoticonBean>();
		for (String emoji : emojis) {
			// Each entry needs a comma: without one, parts[1] throws
			// ArrayIndexOutOfBoundsException, and any text after a second comma is dropped.
			// Example: "e1,[a]" gives the image path <scheme>://e1 and the text [a].
			String[] parts = emoji.split(",");
			list.add(new EmoticonBean(eventType, scheme.name().toLowerCase() + "://" + parts[0], parts[1]));
		}
		return list;
	}
}
