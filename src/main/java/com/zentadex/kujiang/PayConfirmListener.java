/*
 * Handles a pay confirmation dialog: only the positive button calls payWithCode with the product
 * id given at construction, and any button press dismisses the dialog.
 */
package com.zentadex.kujiang;

import android.content.DialogInterface;

class PayConfirmListener implements DialogInterface.OnClickListener {

	final VipActivity activity;
	private final String productId;

	PayConfirmListener(VipActivity activity, String productId) {
		this.activity = activity;
		this.productId = productId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.payWithCode(productId);
		}
		dialog.dismiss();
	}
}
