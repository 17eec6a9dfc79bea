/*
 * Runs one Alipay payment for an order string and hands the SDK's result string to the recharge
 * screen's handler as a message with what = 1.
 */
package com.zentadex.kujiang;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
	private final String orderInfo;
	final RechargeActivity activity;

	AlipayPayRunnable(RechargeActivity activity, String orderInfo2) {
		this.activity = activity;
		this.orderInfo = orderInfo2;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(orderInfo, true);

		Message msg = new Message();
		// RechargeHandler acts only on what == 1, so this value must match its case.
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
