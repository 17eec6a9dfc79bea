/*
 * Draws up to five rows of a string list around the selected index, and a vertical drag moves that
 * index. Dragging adds to offset. Each time offset passes half a row, selected steps by one and
 * offset is pulled back by one row height. On release, a TimerTask on the shared Timer sends
 * message 0 to the ScrollHandler every 10 ms until a later touch cancels it. onScrollStopped,
 * which this class never calls itself, reports the selected text to the listener.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 上下滑动选择一项的滚轮, 松手后由ScrollHandler回到选中项
 */
public class PickerView extends View {
	private List<String> data = new ArrayList<String>();
	private int selected;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;
	/**
	 * Pixel shift of the rows from their resting place. Like timerTask, it is package-visible,
	 * unlike the other fields.
	 */
	float offset;
	TimerTask timerTask;
	private Timer timer = new Timer();
	private ScrollHandler handler = new ScrollHandler(this);
	private OnSelectListener listener;

	public PickerView(Context context) {
		this(context, null);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(List<String> data, String selectedText) {
		this.data = data;
		// indexOf gives -1 for text that is not in the list, so unknown or null text selects the
		// first item. offset is left as it was.
		selected = Math.max(0, data.indexOf(selectedText));
		invalidate();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	void onScrollStopped() {
		if (listener != null && !data.isEmpty()) {
			listener.onSelect(data.get(selected));
		}
	}

	private float itemHeight() {
		// Five rows share the view height, so 300 px gives 60 px rows. Before layout the height is
		// 0, and 40 px is used instead.
		return getHeight() > 0 ? getHeight() / 5.0F : 40.0F;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float h = itemHeight();
		for (int i = -2; i <= 2; i++) {
			int index = selected + i;
			if (index < 0 || index >= data.size()) {
				continue;
			}
			paint.setTextSize(i == 0 ? h * 0.6F : h * 0.45F);
			paint.setColor(i == 0 ? Color.parseColor("#2E7BD6") : Color.parseColor("#999999"));
			// Row i sits i row heights from the centre, plus the drag offset. Adding a third of
			// the text size lowers the baseline so the glyphs look centred. Example: height 300
			// and offset 0 give centre text of 36 px and a baseline at 162.
			float y = getHeight() / 2.0F + i * h + offset + paint.getTextSize() / 3;
			canvas.drawText(data.get(index), getWidth() / 2.0F, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float h = itemHeight();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops the running settle task, so the finger alone moves the rows.
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// Each loop stops at the list ends, so offset stays within half a row except when
			// dragged past the first or last item. Example with 60 px rows: offset 35 gives
			// selected-1 and offset -25.
			while (offset > h / 2 && selected > 0) {
				selected--;
				offset -= h;
			}
			while (offset < -h / 2 && selected < data.size() - 1) {
				selected++;
				offset += h;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (timerTask != null) {
				timerTask.cancel();
			}
			// The task runs on the Timer's thread and only sends message 0. It repeats every 10 ms
			// until the next touch or release cancels it.
			timerTask = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			};
			timer.schedule(timerTask, 0, 10);
			break;
		}
		// Returning true for every action keeps the following move and up events coming to this
		// view.
		return true;
	}

	public interface OnSelectListener {
		void onSelect(String text);
	}
}
