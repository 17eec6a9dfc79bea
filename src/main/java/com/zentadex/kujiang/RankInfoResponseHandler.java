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
    public void onSuccess(int statusCode, RankInfo t) {
        if (t.getHeader().getResult() == 0) {
            this.activity.currentRank = t.getBody().get(0);
            this.activity.rankList = t.getBody();
            this.activity.showRanks(t.getBody());
            if (this.activity.currentRank.getName().equals("")) {
                this.activity.loadMonthRank();
            } else {
                this.activity.loadBooks();
            }
        }
    }
}
