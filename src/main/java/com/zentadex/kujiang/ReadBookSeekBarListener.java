/*
 * Applies the brightness chosen on the reader's seek bar at once and saves it as a string
 * preference. Each progress change is stored, whether it comes from the user or from code.
 */
package com.zentadex.kujiang;

import android.widget.SeekBar;

import com.zentadex.kujiang.util.PrefStore;

class ReadBookSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final NewReadBookActivity activity;

    ReadBookSeekBarListener(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.setBrightness(seekBar.getProgress());
        PrefStore.setBright(activity, String.valueOf(seekBar.getProgress()));
    }
}
