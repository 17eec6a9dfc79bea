/*
 * Handler of the recharge screen that receives the Alipay result string posted by
 * AlipayPayRunnable as message 1. It parses that string into a PayResult and picks a toast by the
 * result status.
 */
package com.zentadex.kujiang;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zentadex.kujiang.entity.PayResult;

class RechargeHandler extends Handler {

	final RechargeActivity activity;

	RechargeHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			PayResult payResult = new PayResult((String) msg.obj);

			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// Status "9000" toasts and calls reportPayEvent, "8000" toasts that the result is
			// still being confirmed, and any other status shows the last toast.
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "", Toast.LENGTH_SHORT)
						.show();
				activity.reportPayEvent();
				
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(activity, "支付结果确认中",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		// Messages with any other what value are ignored.
		default:
			break;
		}
	};
}
