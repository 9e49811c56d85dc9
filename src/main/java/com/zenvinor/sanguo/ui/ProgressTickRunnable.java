/*
 * Advances the loading progress by stepCount on each run and sends the running total to uiHandler
 * as arg1. Once the total reaches either side's base plus extra, it stops the hero animation, sets
 * arg2 to 1 and removes pending ticks.
 */
package com.zenvinor.sanguo.ui;

import android.os.Message;

class ProgressTickRunnable implements Runnable {
    final FightingActivity3 activity;
    /**
     * Kept across runs and starts at 0, so each run adds to the previous total.
     */
    int progress;

    ProgressTickRunnable(FightingActivity3 fightingActivity) {
        this.activity = fightingActivity;
        this.progress = 0;
    }

    public void run() {
        this.progress += this.activity.stepCount;
        Message obtainMessage = this.activity.uiHandler.obtainMessage();
        obtainMessage.arg1 = this.progress;
        this.activity.uiHandler.sendMessage(obtainMessage);
        // For example, with stepCount 10 and totals 50 and 80, the fifth run reaches 50 and meets
        // the first total, so it stops.
        if (this.progress >= this.activity.leftHpBase + this.activity.leftHpExtra || this.progress >= this.activity.rightHpBase + this.activity.rightHpExtra) {
            this.activity.heroAnimation.stop();
            obtainMessage.arg2 = 1;
            this.activity.uiHandler.removeCallbacks(this.activity.updateTask);
        }
    }
}
