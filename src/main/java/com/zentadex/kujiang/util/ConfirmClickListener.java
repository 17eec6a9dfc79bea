/*
 * Handles the buttons of the cast confirmation alert: confirming starts a monthly ticket cast on
 * the owning DevilDialog unless one is already in flight, while cancelling does nothing.
 */
package com.zentadex.kujiang.util;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final DevilDialog devilDialog;

	ConfirmClickListener(DevilDialog devilDialog) {
		this.devilDialog = devilDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (!devilDialog.submitting) {
				devilDialog.submitDevil();
			}

			break;
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
	}

}
