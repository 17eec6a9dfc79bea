/*
 * Small text and lookup helpers shared by other classes. They find chapters in a catalogue by
 * chapter id, turn emoji drawable names in text into inline images, and format word counts,
 * countdowns and dates. Every method is static and no state is shared apart from the compiled
 * emoji pattern.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.zentadex.kujiang.entity.Chapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	/** 表情名即表情图片的drawable名, 如 emoji_0x1f601, emoji_0x2600: 码点为1开头的五位或四位十六进制, 后面紧跟的字母不算 */
	private static final Pattern EMOTION = Pattern.compile("emoji_0x(1[0-9a-f]{4}|[0-9a-f]{4})");

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** 目录中章节号为id的章节, 没有时为null */
	public static Chapter findChapter(String id, List<Chapter> chapters) {
		for (Chapter chapter : chapters) {
			// The null check comes first, so a null id never matches, even a chapter whose own id
			// is null; the scan returns the first match in list order.
			if (id != null && id.equals(chapter.getChapter())) {
				return chapter;
			}
		}
		return null;
	}

	/** 目录中章节号为id的位置, 没有时为0 */
	public static int indexOfChapter(String id, List<Chapter> chapters) {
		for (int i = 0; i < chapters.size(); i++) {
			if (id != null && id.equals(chapters.get(i).getChapter())) {
				return i;
			}
		}
		// A miss gives the same result as a match on the first chapter, so callers fall back to
		// the start of the catalogue.
		return 0;
	}

	/** 文字中的表情名换成表情图片, 图片高度同TextView的行高 */
	public static CharSequence replaceEmotions(Context context, TextView textView, CharSequence text) {
		SpannableString spannable = new SpannableString(text);
		Matcher matcher = EMOTION.matcher(text);
		int size = textView.getLineHeight();
		while (matcher.find()) {
			// The whole match, such as emoji_0x1f601, is looked up as a drawable name in this
			// app's package; 0 means no such resource, and that text is left as plain characters.
			int id = context.getResources().getIdentifier(matcher.group(), "drawable", context.getPackageName());
			if (id != 0) {
				Drawable drawable = context.getResources().getDrawable(id);
				// Bounds must be set before wrapping in ImageSpan, or the drawable has no size;
				// width and height both equal the line height, so the icon is square.
				drawable.setBounds(0, 0, size, size);
				spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	/** 字数: 不到一万为 "3200字", 一万起为 "12.3万字"; 不是数字时原样返回 */
	public static String formatWordCount(String count) {
		try {
			int n = Integer.parseInt(count);
			// Example: 123456 gives 123456 / 10000.0 = 12.3456, printed as "12.3万字"; 9999 gives
			// "9999字". Locale.US keeps the decimal point a dot.
			return n < 10000 ? n + "字" : String.format(Locale.US, "%.1f万字", n / 10000.0);
		} catch (NumberFormatException e) {
			return count;
		}
	}

	/** 作品大小: "字数：" 加上formatWordCount的写法 */
	public static String formatSize(String size) {
		return "字数：" + formatWordCount(size);
	}

	/** 倒计时: 毫秒数写成 "时:分:秒", 如 3723000 为 "01:02:03" */
	public static String formatTime(long millis) {
		// Integer division drops the leftover milliseconds, so 1999 ms shows as 00:00:01. Hours do
		// not wrap at 24, so 90000000 ms gives "25:00:00".
		long seconds = millis / 1000;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** "年-月-日 时:分:秒" 的毫秒数, 写法不对时为0 */
	public static long dateToMillis(String date) {
		try {
			// A new formatter is made on each call, so no SimpleDateFormat instance is shared
			// between threads; parsing uses the device's default time zone.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 今天, 写成 "yyyy-MM-dd" */
	public static String getCurrentDate() {
		// The date is taken in the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}
}
