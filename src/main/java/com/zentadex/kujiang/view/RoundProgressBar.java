/*
 * Draws a round button: a dark translucent disc, a grey ring, a coloured arc for progress over
 * max, and a fixed label in the middle. Progress and max are read and written under the view's
 * lock, so setProgress can be called from another thread. postInvalidate queues the redraw on the
 * UI thread.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: 灰色圆环上画出进度弧, 中间显示"跳过"
 */
public class RoundProgressBar extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();
	private int max = 100;
	private int progress;
	private int roundColor = Color.LTGRAY;
	private int roundProgressColor = Color.parseColor("#FFE8608A");
	private int textColor = Color.WHITE;

	public RoundProgressBar(Context context) {
		super(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized void setMax(int max) {
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	/** 可在子线程调用 */
	public synchronized void setProgress(int progress) {
		// Only values above max are clamped. The sweep uses whatever max holds at drawing time.
		this.progress = progress > max ? max : progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float roundWidth = getWidth() / 12f;
		// The ring stroke is width/12, and the radius keeps the outer half of the stroke inside
		// the view. A 120 px square gives a 10 px stroke and radius 55, so the ring spans 50 to 60
		// px from the centre.
		float radius = Math.min(getWidth(), getHeight()) / 2f - roundWidth / 2f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(0x99, 0, 0, 0));
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(roundProgressColor);
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// The arc starts at -90 degrees, the top, and sweeps clockwise by progress/max of a full
		// turn, so 25 of 100 sweeps 90 degrees. When max is 0, no arc is drawn instead of dividing
		// by zero.
		canvas.drawArc(oval, -90, max == 0 ? 0 : 360f * getProgress() / max, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(radius * 0.6f);
		paint.setTextAlign(Paint.Align.CENTER);
		// Subtracting half of descent plus ascent moves the baseline so the text's vertical middle
		// lands on cy.
		canvas.drawText("跳过", cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
	}
}
