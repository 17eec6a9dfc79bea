/*
 * Applies a time filter picked from the ranking screen's time menu: it highlights the choice,
 * takes the filter value from the current rank's types and reloads books.
 */
package com.zentadex.kujiang;

import android.view.View;
import android.widget.AdapterView;

class RankTimeItemClickListener implements AdapterView.OnItemClickListener {
    final NewRankingActivity activity;

    RankTimeItemClickListener(NewRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.timeAdapter.setIndex(position);
        this.activity.timeAdapter.notifyDataSetChanged();
        // The position indexes the current rank's type list, so the menu rows must follow that
        // list's order.
        this.activity.rankType = this.activity.currentRank.getType().get(position).getValue();
        // A tap during a running load only records the filter; no second load starts.
        if (!this.activity.isLoading) {
            this.activity.loadBooks();
        }
        this.activity.timeLayout.setVisibility(View.GONE);
    }
}
