/*
 * Handles the two buttons of the "add to shelf" dialog shown when leaving the reader. Follow sends
 * a shelf update request, and its handler decides what happens next. Close sets backConfirmed and
 * then finishes the activity.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.MessagePopupWindow;
import com.zentadex.kujiang.util.PrefStore;

/**
 * 离开阅读时的追书对话框: 确定就追书(成功后离开), 关闭就直接离开.
 */
class AddShelfConfirmListener implements MessagePopupWindow.MessageListener {
    final NewReadBookActivity activity;

    AddShelfConfirmListener(NewReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollow() {
        // Status 2 is passed both to the request and to the handler. bookId is held as a string
        // and is parsed to an int here.
        KujiangApi.updateZhuiStatus(activity, 2, PrefStore.getAuthCode(activity), Integer.parseInt(activity.bookId),
                new ReadBookStatusJsonHandler(activity, 2));
    }

    @Override
    public void onClose() {
        // This flag is set before finish(), so the activity can tell that leaving was confirmed.
        activity.backConfirmed = true;
        activity.finish();
    }
}
