/*
 * Confirmation listener for removing a chapter: only the positive button calls
 * ChapterManageActivity.removeChapter, and every other button does nothing.
 */
package com.zentadex.kujiang;

import android.content.DialogInterface;

class ChapterManageRemoveDialogListener implements DialogInterface.OnClickListener {
    final ChapterManageActivity activity;

    ChapterManageRemoveDialogListener(ChapterManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        switch (whichButton)
        {
            case DialogInterface.BUTTON_POSITIVE:
                activity.removeChapter();
                break;
            default:
                break;
        }
    }
}
