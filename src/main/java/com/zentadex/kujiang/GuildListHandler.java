/*
 * Passes the guild list body to GuildActivity.showGuilds on header result 0. onFinish runs after
 * success or failure, stops the spinner and clears loading so another load can start.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.GuildInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class GuildListHandler extends JsonResponseHandler<GuildInfo> {
    final GuildActivity activity;

    GuildListHandler(GuildActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, GuildInfo guildInfo) {
        if (guildInfo.getHeader().getResult() == 0) {
            activity.showGuilds(guildInfo.getBody());
        }
    }

    @Override
    public void onFinish() {
        activity.swipeRefresh.setRefreshing(false);
        activity.loading = false;
    }
}
