/*
 * Confirm handler for the chat input dialog: it refreshes the times label and trims the entered
 * text. The text goes to refreshChat, and the dialog is dismissed, only when it is non-empty and
 * WordFilter finds no filtered word; otherwise a toast is shown.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.zenvinor.sanguo.util.WordFilter;

class LiaoTianNameDialogListener implements DialogInterface.OnClickListener {
    final LiaoTianActivity activity;

    LiaoTianNameDialogListener(LiaoTianActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.timesText.setText(String.valueOf(this.activity.remainingTimes));
        String text = this.activity.inputText.getText().toString().trim();
        // The word list is loaded on every confirm, before containsFilteredWord checks the text.
        WordFilter.loadFilterWords(this.activity);
        // The text is trimmed first, so input made only of spaces counts as empty.
        if (text == null || text.length() < 1) {
            this.activity.showToastRes((Context) this.activity, 2131297094);
        } else if (WordFilter.containsFilteredWord(text)) {
            this.activity.showToastRes((Context) this.activity, 2131297145);
        } else {
            this.activity.refreshChat(text);
            dialog.dismiss();
        }
    }
}
