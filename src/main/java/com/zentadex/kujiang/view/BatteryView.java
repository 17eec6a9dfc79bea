/*
 * Draws a battery icon. The outline and the positive terminal are sized from the view, and the
 * fill width is proportional to a clamped 0–100 power value. Each setPower call triggers a redraw.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 阅读界面的电池图标: 外框, 正极头, 按电量(0-100)填充.
 */
public class BatteryView extends View {
	private int power = 100;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BatteryView(Context context) {
		super(context);
	}

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		// Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0.
		this.power = Math.max(0, Math.min(100, power));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth();
		float h = getHeight();
		float head = w / 10;
		// The terminal takes a tenth of the width; the outline stroke is a tenth of the height but
		// never under 1 px.
		float stroke = Math.max(1, h / 10);
		paint.setColor(0xff888888);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		// Insetting by half a stroke keeps the whole stroked outline inside the view's bounds.
		canvas.drawRect(stroke / 2, stroke / 2, w - head - stroke / 2, h - stroke / 2, paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(w - head, h / 4, w, h * 3 / 4, paint);
		float inner = w - head - stroke * 2;
		// Example: w=100, h=40 gives head 10, stroke 4, inner 82. The fill spans x from 6 to
		// 6+78*power/100, which is 45 at power 50, and y from 6 to 34.
		canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (inner - stroke) * power / 100, h - stroke * 1.5f, paint);
	}
}
