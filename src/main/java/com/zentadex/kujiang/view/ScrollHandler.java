/*
 * Eases a PickerView's offset back to zero: each message moves it 2 units toward zero and redraws,
 * and once within 2 it snaps to zero, cancels the timer task and reports the stop.
 */
package com.zentadex.kujiang.view;

import android.os.Handler;
import android.os.Message;

	class ScrollHandler extends Handler {
		final PickerView view;

		ScrollHandler(PickerView pickerView) {
	
			view = pickerView;
		}

		@Override
		public void handleMessage(Message message) {
			if (Math.abs(view.offset) < 2.0F) {
				view.offset = 0.0F;
				if (view.timerTask != null) {
					view.timerTask.cancel();
					view.timerTask = null;
					view.onScrollStopped();
				}
			} else {
				view.offset = view.offset
						- (view.offset / Math.abs(view.offset))
						* 2.0F;
			}
			view.invalidate();
		}
	}
