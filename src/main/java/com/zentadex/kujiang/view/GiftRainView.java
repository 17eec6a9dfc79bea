/*
 * Animates a shower of red circles falling over the view. startRain randomises each drop's column
 * and speed, records the start time and schedules finishTask. onDraw then redraws every 30 ms from
 * the elapsed time. stopRain clears the flag and cancels the pending task.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 礼物雨: 一阵红色的礼物从上往下落, 落完(DURATION)后通知listener.
 */
public class GiftRainView extends View {
	private static final long DURATION = 5000;
	private static final int COUNT = 20;

	public interface Listener {
		void onFinished();
	}

	private Listener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float[] xs = new float[COUNT];
	private final float[] speeds = new float[COUNT];
	private long startTime;
	private boolean raining;

	/**
	 * Checks raining so that a rain ended with stopRain before DURATION never reports finished.
	 */
	private final Runnable finishTask = new Runnable() {
		@Override
		public void run() {
			if (raining && listener != null) {
				listener.onFinished();
			}
		}
	};

	public GiftRainView(Context context) {
		super(context);
		paint.setColor(Color.RED);
	}

	public GiftRainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void startRain() {
		Random random = new Random();
		for (int i = 0; i < COUNT; i++) {
			xs[i] = random.nextFloat();
			// Speeds range from 0.5 to 1.5, so drops cover between 0.75 and 2.25 view heights
			// during DURATION.
			speeds[i] = 0.5f + random.nextFloat();
		}
		startTime = System.currentTimeMillis();
		raining = true;
		setVisibility(VISIBLE);
		// Any earlier pending task is removed first, so restarting mid-rain gives one callback,
		// DURATION after the latest start.
		removeCallbacks(finishTask);
		postDelayed(finishTask, DURATION);
		invalidate();
	}

	public void stopRain() {
		raining = false;
		removeCallbacks(finishTask);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!raining) {
			return;
		}
		float size = getWidth() / 20f;
		// elapsed is the fraction of DURATION passed; it keeps growing past 1 until raining is
		// cleared.
		float elapsed = (System.currentTimeMillis() - startTime) / (float) DURATION;
		for (int i = 0; i < COUNT; i++) {
			// The modulo wraps each drop back to the top, and i*size staggers them. Example:
			// height 1000, size 20, elapsed 0.5, speed 1, i=0 gives 750 % 1020 - 20 = 730.
			float y = (elapsed * speeds[i] * getHeight() * 1.5f + i * size) % (getHeight() + size) - size;
			canvas.drawCircle(xs[i] * getWidth(), y, size / 2, paint);
		}
		// Schedules the next frame; this loop goes on while raining stays true, even after the
		// listener is told.
		postInvalidateDelayed(30);
	}
}
