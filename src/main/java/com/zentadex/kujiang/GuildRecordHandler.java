/*
 * Feeds a page of guild records to GuildKubiRecordActivity.showRecords on header result 0.
 * onFinish clears loading and the spinner after any outcome, which is the flag
 * GuildRecordScrollListener checks before asking for more.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.GuildRecordInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class GuildRecordHandler extends JsonResponseHandler<GuildRecordInfo> {
    final GuildKubiRecordActivity activity;

    GuildRecordHandler(GuildKubiRecordActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, GuildRecordInfo guildRecordInfo) {
        if (guildRecordInfo.getHeader().getResult() == 0) {
            activity.showRecords(guildRecordInfo.getBody());
        }
    }

    @Override
    public void onFinish() {
        activity.loading = false;
        activity.swipeRefresh.setRefreshing(false);
    }
}
