/*
 * Dismisses the dialog whose button was clicked and does nothing else; the stored activity is not
 * read here.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;

class LiaoTianCancelListener implements DialogInterface.OnClickListener {
    final LiaoTianActivity activity;

    LiaoTianCancelListener(LiaoTianActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
