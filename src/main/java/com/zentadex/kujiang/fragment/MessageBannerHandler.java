/*
 * Handles the message banner response for NewSeeFragment. On a zero header result it stores the
 * message list in the fragment, shows the first title and either shows or hides the banner view.
 */
package com.zentadex.kujiang.fragment;

import android.view.View;

import com.zentadex.kujiang.entity.NSMessageInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class MessageBannerHandler extends JsonResponseHandler<NSMessageInfo> {

    final NewSeeFragment fragment;

    MessageBannerHandler(NewSeeFragment fragment,Type type){
        super(type);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, NSMessageInfo response) {
        // A non-zero result leaves the fragment's messages and banner exactly as they were.
        if (response.getHeader().getResult() == 0) {
            fragment.messages = response.getBody();
            if (fragment.messages != null && fragment.messages.size() > 0) {
                fragment.messageIndex = 0;
                fragment.ggMsgText.setText(fragment.messages.get(0).getTitle());
                if (fragment.messages.size() > 1) {
                    // Pending message 1 is removed before scheduling, so only one 3000 ms rotation
                    // is ever queued. With a single message nothing is scheduled and the title
                    // stays put.
                    fragment.handler.removeMessages(1);
                    fragment.handler.sendEmptyMessageDelayed(1, 3000);
                }
                fragment.ggView.setVisibility(View.VISIBLE);
            } else {
                fragment.ggView.setVisibility(View.GONE);
            }
        }
    }
}
