/*
 * Tracks the tapped tab on GuardCardDetailActivity. The clicked position becomes both the
 * activity's selectedIndex and the adapter's index, and notifyDataSetChanged makes the list redraw
 * with the new selection.
 */
package com.zentadex.kujiang;

import android.view.View;
import android.widget.AdapterView;

class GuardCardItemClickListener implements AdapterView.OnItemClickListener {
    final GuardCardDetailActivity activity;

    GuardCardItemClickListener(GuardCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.tabAdapter.setIndex(position);
        activity.tabAdapter.notifyDataSetChanged();
    }
}
