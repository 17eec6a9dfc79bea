/*
 * When the gift rain animation finishes, stops and hides it and notifies the activity, but only
 * once the reward request has stopped loading. While rewardLoading is still set, this callback
 * does nothing.
 */
package com.zentadex.kujiang;

import android.view.View;

import com.zentadex.kujiang.view.GiftRainView;

class GiftRainListener implements GiftRainView.Listener {

    final NewBookInfoActivity activity;

    GiftRainListener(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        if (!activity.rewardLoading) {
            activity.giftRainView.stopRain();
            activity.giftRainView.setVisibility(View.GONE);
            activity.onGiftRainFinished();
        }
    }

}
