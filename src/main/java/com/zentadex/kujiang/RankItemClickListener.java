/*
 * Switches the ranking screen to the tapped rank category: it highlights the row, resets rankType
 * to 1, hides the time menu and reloads.
 */
package com.zentadex.kujiang;

import android.view.View;
import android.widget.AdapterView;

import com.zentadex.kujiang.util.StringUtil;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    final NewRankingActivity activity;

    RankItemClickListener(NewRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.rankAdapter.setIndex(position);
        this.activity.rankAdapter.notifyDataSetChanged();
        this.activity.currentRank = this.activity.rankList.get(position);
        this.activity.rankType = "1";
        this.activity.timeLayout.setVisibility(View.GONE);
        // An empty name goes to loadMonthRank after year and month are reset to the current date,
        // which replaces any date picked earlier.
        if (this.activity.currentRank.getName().equals("")) {
            // the current date string starts with "year-month"
            String[] dateStr = StringUtil.getCurrentDate().split("-");
            this.activity.year = Integer.parseInt(dateStr[0]);
            // Leading zeros parse away, so a month part of 05 gives 5.
            this.activity.month = Integer.parseInt(dateStr[1]);
            this.activity.loadMonthRank();
            return;
        }
        // Other ranks clear the shown books first and then load the new category's books.
        this.activity.clearBooks();
        this.activity.loadBooks();
    }
}
