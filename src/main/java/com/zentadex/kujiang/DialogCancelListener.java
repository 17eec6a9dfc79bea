/*
 * Dialog button listener that only cancels the dialog it was clicked in; the stored activity is
 * not used.
 */
package com.zentadex.kujiang;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final NewBookInfoActivity activity;

    DialogCancelListener(NewBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

}
