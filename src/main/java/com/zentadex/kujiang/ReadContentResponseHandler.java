/*
 * Handles the parsed content reply for one chapter in the reader. Result 0 renders the chapter if
 * it is still current and saves any non-null body. Results 2 and 3 show the pay page for the
 * current chapter, and -1 shows the server message. Both callbacks end by clearing
 * isLoadingChapter and dismissing the loading view.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.network.JsonCallback;
import com.zentadex.kujiang.entity.ReadContentInfo;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

class ReadContentResponseHandler extends JsonCallback<ReadContentInfo> {
    final NewReadBookActivity activity;
    /**
     * The chapter this request was made for. It is compared with currentChapterId to skip
     * rendering replies the user has already moved past.
     */
    private final String chapterId;

    ReadContentResponseHandler(NewReadBookActivity activity, Type type, String chapterId) {
        super(type);
        this.activity = activity;
        this.chapterId = chapterId;
    }

    @Override
    public void onParsed(int what, ReadContentInfo response) {
        if (response != null) {
            switch (response.getHeader().getResult()) {
                case -1:
                    this.activity.showMessage(response.getHeader().getMessage(), this.activity);
                    break;
                case 0:
                    if (response.getBody() != null) {
                        // If the user has jumped to another chapter meanwhile, the reply is not
                        // rendered but is still saved.
                        if (chapterId.equals(this.activity.currentChapterId)) {
                            this.activity.currentChapter = response.getBody();
                            this.activity.renderChapter();
                        }
                        this.activity.saveChapter(chapterId, response.getBody());
                        break;
                    }
                    break;
                case 2:
                case 3:
                    if (chapterId.equals(this.activity.currentChapterId)) {
                        // Keeping the whole reply in readContent lets a pending
                        // LeftSecondsTimerTask tell whether its pay page is still the one shown.
                        this.activity.readContent = response;
                        this.activity.currentChapter = response.getBody();
                        this.activity.showVipChapter();
                        break;
                    }
                    break;
            }
        }
        // Reached for null replies and for results not listed above too, so the loading flag is
        // cleared after every parsed reply.
        this.activity.isLoadingChapter = false;
        this.activity.dismissLoading();
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // A failed request clears the same flag, shows a fixed message and dismisses the loader.
        this.activity.isLoadingChapter = false;
        this.activity.showMessage("", this.activity);
        this.activity.dismissLoading();
    }
}
