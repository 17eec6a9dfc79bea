/*
 * Caps image selection at nine, counted against the application-wide path list. A check on an
 * unlisted image at the cap is undone with a toast, and every other change goes to the adapter's
 * option callback.
 */
package com.zentadex.kujiang.adapter;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.zentadex.kujiang.application.MainApplication;

class SelectImgCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final int position;
	final SelectImgAdapter adapter;
	
	SelectImgCheckListener(SelectImgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (MainApplication.getInstance().getImagePaths().size() >= 9
				&& !MainApplication.getInstance().getImagePaths()
						.contains(adapter.data.get(position))) {
			// Unchecking here fires this listener again with false, which takes this branch too,
			// so the callback never hears of this image.
			button.setChecked(false);
			Toast.makeText(adapter.context, "你最多只能选择9张图片",
					2000).show();
		} else {
			adapter.option.onImageChecked(adapter.data
					.get(position), checked);
		}
	}
}
