/*
 * Reads screen size, status bar height and dp/sp conversions from the Context's resources, returns
 * the app's version name, and compares dotted version strings segment by segment.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigInteger;

public class DisplayUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform defines no such dimen, so the method returns 0
		// instead of attempting a lookup that would fail.
		return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds positive values to the nearest integer. Example: 5dp
		// at density 1.5 is 7.5, becomes 8.0, and returns 8. spToPx rounds the same way using
		// scaledDensity.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/** 应用的版本名, 如 "1.0"; 调用处都传false */
	public static String getVersionName(Context context, boolean flag) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, an empty string is returned instead of throwing.
			return "";
		}
	}

	/** 版本名逐段比较, 数字段按数值(1.10 在 1.9 之后), 缺的段当0(1.0 同 1.0.0); 返回值同compareTo */
	public static int compareVersion(String a, String b) {
		// split drops trailing empty parts, so "1.2." compares like "1.2". A null argument throws
		// NullPointerException.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
			// BigInteger keeps long digit runs from overflowing, and leading zeros compare equal:
			// "01" against "1" gives 0. A segment with any non-digit, such as "2b", falls back to
			// String.compareTo, so the result can be any int, not only -1, 0 or 1.
			int c = p.matches("\\d+") && q.matches("\\d+") ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
