/*
 * Renders a guild's details on GuildDetailActivity when the header result is 0 and keeps the body
 * in guildDetail. onFinish resets the loading flag and the swipe-refresh spinner.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.GuildDetailInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class GuildDetailHandler extends JsonResponseHandler<GuildDetailInfo> {
    final GuildDetailActivity activity;

    GuildDetailHandler(GuildDetailActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, GuildDetailInfo guildDetailInfo) {
        if (guildDetailInfo.getHeader().getResult() == 0) {
            activity.showGuildDetail(guildDetailInfo.getBody());
            activity.guildDetail = guildDetailInfo.getBody();
        }
    }

    @Override
    public void onFinish() {
        // Runs after success and failure alike, so a failed request also lets loading start again.
        activity.loading = false;
        activity.swipeRefresh.setRefreshing(false);
    }
}
