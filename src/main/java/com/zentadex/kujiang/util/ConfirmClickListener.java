package com.zentadex.kujiang.util;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final DevilDialog d;

	ConfirmClickListener(DevilDialog d) {
		this.d = d;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (!d.submitting) {
				d.submitDevil();
			}

			break;
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
	}

}
