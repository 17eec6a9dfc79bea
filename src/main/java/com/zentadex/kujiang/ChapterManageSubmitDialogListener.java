/*
 * Confirmation listener for submitting a chapter: only the positive button calls
 * ChapterManageActivity.submitChapter, and any other button does nothing.
 */
package com.zentadex.kujiang;

import android.content.DialogInterface;

class ChapterManageSubmitDialogListener implements DialogInterface.OnClickListener {
    final ChapterManageActivity activity;

    ChapterManageSubmitDialogListener(ChapterManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        switch (whichButton)
        {
            case DialogInterface.BUTTON_POSITIVE:
                activity.submitChapter();
                break;
            default:
                break;
        }
    }
}
