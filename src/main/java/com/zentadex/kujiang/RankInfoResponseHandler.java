/*
 * Receives the list of rank categories, makes the first one current, displays the list and then
 * loads that category's content.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.RankInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class RankInfoResponseHandler extends JsonResponseHandler<RankInfo> {
    final NewRankingActivity activity;

    RankInfoResponseHandler(NewRankingActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, RankInfo response) {
        if (response.getHeader().getResult() == 0) {
            // The body must hold at least one rank, because the first element is taken without a
            // check.
            this.activity.currentRank = response.getBody().get(0);
            this.activity.rankList = response.getBody();
            this.activity.showRanks(response.getBody());
            // A rank whose name is empty is loaded through loadMonthRank, and any other rank
            // through loadBooks.
            if (this.activity.currentRank.getName().equals("")) {
                this.activity.loadMonthRank();
            } else {
                this.activity.loadBooks();
            }
        }
    }
}
