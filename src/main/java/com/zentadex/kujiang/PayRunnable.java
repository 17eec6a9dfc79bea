/*
 * Runs the Alipay PayTask with the order string and waits for its blocking pay call. It then hands
 * the result string to the activity's handler as a message with what set to 1.
 */
package com.zentadex.kujiang;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
	private final String orderInfo;
	final VipActivity activity;

	PayRunnable(VipActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(orderInfo, true);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
