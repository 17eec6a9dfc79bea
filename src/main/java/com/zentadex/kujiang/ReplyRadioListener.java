/*
 * Maps the checked radio button to forbidType. radio0 through radio4 give 1 through 5, and any
 * other id leaves forbidType unchanged.
 */
package com.zentadex.kujiang;

import android.widget.RadioGroup;

class ReplyRadioListener implements RadioGroup.OnCheckedChangeListener {

	final ReplyActivity activity;

	ReplyRadioListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio0:
			activity.forbidType = 1;
			break;
		case R.id.radio1:
			activity.forbidType = 2;
			break;
		case R.id.radio2:
			activity.forbidType = 3;
			break;
		case R.id.radio3:
			activity.forbidType = 4;
			break;
		case R.id.radio4:
			activity.forbidType = 5;
			break;

		default:
			break;
		}
	}

}
