/*
 * Applies a freshly fetched config to the open reading screen. It replaces activity.config, saves
 * it with PrefStore, and copies the guard price label and the interrupt settings into the
 * activity.
 */
package com.zentadex.kujiang;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.entity.ConfigInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;
import com.zentadex.kujiang.util.PrefStore;

import java.lang.reflect.Type;

/**
 * 插页配置: 存起来(下次阅读直接用), 并用于本次的插页间隔和守护价格.
 */
class ConfigInfoResponseHandler extends JsonResponseHandler<ConfigInfo> {
    final NewReadBookActivity activity;

    ConfigInfoResponseHandler(NewReadBookActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, ConfigInfo response) {
        if (response != null && response.getHeader().getResult() == 0 && response.getBody() != null) {
            activity.config = response.getBody();
            PrefStore.setConfig(activity, JSON.toJSONString(activity.config));
            // Only the first guard entry is shown, as label_price, 元 and label_name joined; e.g.
            // label_price 6 and label_name X give "6元X".
            if (activity.config.getGuard() != null && activity.config.getGuard().size() > 0) {
                activity.guardPriceView.setText(activity.config.getGuard().get(0).getLabel_price() + "元" + activity.config.getGuard().get(0).getLabel_name());
            }
            // Without an interrupt section the activity keeps its previous interruptCount and
            // interruptShowTime.
            if (activity.config.getInterrupt() != null) {
                activity.interruptCount = activity.config.getInterrupt().getCount_chapter_interrupt();
                activity.interruptShowTime = activity.config.getInterrupt().getInterrupt_show_time();
            }
        }
    }
}
