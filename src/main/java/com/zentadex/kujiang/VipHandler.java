/*
 * Receives a payment result on the handler's thread, clears VipActivity's paying flag and shows
 * one toast chosen from the result status string.
 */
package com.zentadex.kujiang;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zentadex.kujiang.entity.PayResult;

class VipHandler extends Handler {

	final VipActivity activity;

	VipHandler(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only messages with what equal to 1 carry a payment result; any other what is ignored and
		// leaves paying untouched.
		if (msg.what != 1) {
			return;
		}
		// 支付宝的结果: 9000成功, 8000确认中, 其余为未支付
		activity.paying = false;
		// msg.obj must be the raw result string, from which PayResult reads resultStatus.
		PayResult payResult = new PayResult((String) msg.obj);
		String resultStatus = payResult.getResultStatus();
		if (TextUtils.equals(resultStatus, "9000")) {
			activity.showToast("支付成功", activity);
		} else if (TextUtils.equals(resultStatus, "8000")) {
			activity.showToast("支付结果确认中", activity);
		} else {
			activity.showToast("支付失败", activity);
		}
	}
}
