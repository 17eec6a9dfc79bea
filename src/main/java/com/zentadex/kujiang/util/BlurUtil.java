/*
 * Applies a box blur to a bitmap. blur reads every pixel into one int array, runs blurLines once
 * over rows and once over columns, and writes the array back. blurLines averages each ARGB channel
 * separately over a window that is clipped at the ends of the line.
 */
package com.zentadex.kujiang.util;

import android.graphics.Bitmap;

public class BlurUtil {

	/** 均值模糊: 先横后竖, 每个像素取前后radius个像素的平均 */
	public static Bitmap blur(Bitmap src, int radius, boolean canReuseInBitmap) {
		// With canReuseInBitmap true, src itself is changed and must be mutable. Otherwise a
		// mutable ARGB_8888 copy is blurred and src is left untouched.
		Bitmap bitmap = canReuseInBitmap ? src : src.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		blurLines(pixels, h, w, 1, w, radius);
		blurLines(pixels, w, h, w, 1, radius);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** lines行, 每行len个像素; 行内相邻像素相隔step, 相邻行的起点相隔stride */
	private static void blurLines(int[] pixels, int lines, int len, int step, int stride, int radius) {
		int[] line = new int[len];
		for (int l = 0; l < lines; l++) {
			for (int i = 0; i < len; i++) {
				// Copying the line first means every average uses this pass's input values, not
				// pixels already blurred earlier in the same line.
				line[i] = pixels[l * stride + i * step];
			}
			for (int i = 0; i < len; i++) {
				int from = Math.max(0, i - radius);
				int to = Math.min(len - 1, i + radius);
				int a = 0, r = 0, g = 0, b = 0;
				for (int k = from; k <= to; k++) {
					a += line[k] >>> 24;
					r += (line[k] >> 16) & 0xff;
					g += (line[k] >> 8) & 0xff;
					b += line[k] & 0xff;
				}
				// n shrinks near the ends. With radius 2, pixel 0 averages pixels 0 to 2 (n=3),
				// while a middle pixel averages 5. Division truncates, so 255 and 254 average to
				// 254.
				int n = to - from + 1;
				pixels[l * stride + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
			}
		}
	}
}
