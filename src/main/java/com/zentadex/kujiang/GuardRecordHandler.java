/*
 * Shows guard records in GuardRecordActivity. On header result 0, a new GuardRecordAdapter is
 * built over the response body and attached to the activity's list view.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.adapter.GuardRecordAdapter;
import com.zentadex.kujiang.entity.GuardRInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class GuardRecordHandler extends JsonResponseHandler<GuardRInfo> {
    final GuardRecordActivity activity;

    GuardRecordHandler(GuardRecordActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int i, GuardRInfo guardRInfo) {
        if (guardRInfo.getHeader().getResult() == 0) {
            // Each successful reply replaces the adapter outright, so earlier records are not
            // appended to or kept.
            activity.adapter = new GuardRecordAdapter(activity, guardRInfo.getBody());
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
