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
		com.keyboard.b.a app = new com.keyboard.b.a(context);
		ArrayList<com.keyboard.a.a> list = AppInitializer.loadEmojiList(com.keyboard.utils.a.a, 0L, ImageBase.Scheme.DRAWABLE);
		com.keyboard.a.b config = new com.keyboard.a.b("emoji", 3, 7);
		config.b("drawable://icon_emoji");
		config.c(20);
		config.e(10);
		config.a(true);
		config.a(list);
		app.a(config);
		app.c();
		com.keyboard.utils.d.a(context, true);
	}
}
