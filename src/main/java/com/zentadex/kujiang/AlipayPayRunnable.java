package com.zentadex.kujiang;

import android.os.Message;

import com.alipay.sdk.app.b;

class AlipayPayRunnable implements Runnable {
	private final String orderInfo;
	final RechargeActivity activity;

	AlipayPayRunnable(RechargeActivity activity, String orderInfo2) {
		this.activity = activity;
		this.orderInfo = orderInfo2;
	}

	@Override
	public void run() {
		b alipay = new b(activity);
		String result = alipay.a(orderInfo, true);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
