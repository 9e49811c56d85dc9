/*
 * Handles the confirm button of an announcement-editing dialog. It closes the dialog, stores the
 * trimmed field text on the activity, and then either shows a toast for text over 30 characters or
 * passes the text to the activity's updateAnnouncement.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Listener for announcement confirmation dialog.
 * Handles the confirm button to validate and submit announcement changes.
 */
class AnnouncementConfirmListener implements android.content.DialogInterface.OnClickListener {

    final LianMengDaDingActivity activity;
    private final EditText textField;

    AnnouncementConfirmListener(LianMengDaDingActivity lianmengdadingactivity, EditText et) {
        activity = lianmengdadingactivity;
        textField = et;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The trimmed text is written to activity.announcement before the length check, so the
        // stored field holds the entry even when it is rejected.
        activity.announcement = textField.getText().toString().trim();

        // Exactly 30 characters passes; 31 shows the toast and skips the update.
        if(activity.announcement.length() > 30) {
            activity.showToast(activity, "\u516C\u544A\u5185\u5BB9\u4E0D\u80FD\u8D85\u8FC730\u4E2A\u5B57\u7B26\uFF01");
        } else {
            activity.updateAnnouncement(activity.announcement);
        }
    }
}
