/*
 * Handles the chat screen's two buttons: one finishes the activity, and the other opens the input
 * dialog after a sound effect, but only while remainingTimes is at least 1, showing a toast
 * otherwise.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

class LiaoTianClickListener implements View.OnClickListener {
    final LiaoTianActivity activity;

    LiaoTianClickListener(LiaoTianActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case 2131100182:
                this.activity.finish();
                return;
            case 2131100189:
                SoundManager.playSoundEffectOne();
                // remainingTimes is updated from the fifth reply field by LiaoTianMessageHandler,
                // so at 0 the input dialog is refused.
                if (this.activity.remainingTimes < 1) {
                    this.activity.showToastRes((Context) this.activity, 2131297093);
                    return;
                }
                this.activity.showInputDialog();
                return;
            default:
                return;
        }
    }
}
