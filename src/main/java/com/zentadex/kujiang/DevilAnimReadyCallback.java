/*
 * Restarts the devil frame animation on the book info screen when the devil dialog reports a
 * submission.
 */
package com.zentadex.kujiang;

import android.graphics.drawable.AnimationDrawable;

import com.zentadex.kujiang.util.DevilDialog;

class DevilAnimReadyCallback implements DevilDialog.DevilCallback {
    final NewBookInfoActivity activity;

    DevilAnimReadyCallback(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted() {
        activity.devilImage.setImageResource(R.drawable.devil_anim);
        activity.devilAnim = (AnimationDrawable) activity.devilImage.getDrawable();
        // Stopping before starting makes the animation begin again from its first frame even if it
        // was already running.
        activity.devilAnim.stop();
        activity.devilAnim.start();
    }
}
