/*
 * Dialog button listener whose click dismisses the dialog that fired it, whichever button was
 * pressed; it keeps a reference to the activity that created it.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog when its button is clicked.
 */
class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    final LianMengDaDingActivity activity;

    DismissDialogListener(LianMengDaDingActivity lianmengdadingactivity) {
        activity = lianmengdadingactivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
