/*
 * Watches scrolling of the chapter catalog. It switches the quick-jump button between the cat_down
 * and cat_up drawables by which half of the catalog is in view, and records the choice in
 * catalogReversed.
 */
package com.zentadex.kujiang;

import android.os.Build;
import android.widget.AbsListView;

class ReadBookScrollListener implements AbsListView.OnScrollListener {
    final NewReadBookActivity activity;

    ReadBookScrollListener(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // in the upper half of the catalog the quick button points down, otherwise up
        if (firstVisibleItem + visibleItemCount < activity.chapters.size() / 2) {
            activity.catalogReversed = false;
            // setBackground exists from API 16; older releases fall back to setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.quickGoButton.setBackground(activity.getResources().getDrawable(R.drawable.cat_down));
                return;
            } else {
                activity.quickGoButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cat_down));
                return;
            }
        }
        activity.catalogReversed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.quickGoButton.setBackground(activity.getResources().getDrawable(R.drawable.cat_up));
        } else {
            activity.quickGoButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.cat_up));
        }
    }
}
