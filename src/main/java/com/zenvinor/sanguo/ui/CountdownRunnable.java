/*
 * Background loop that, while the activity is alive, sends recoverSeconds to mainHandler as the
 * message's what and decrements it once per second.
 */
package com.zenvinor.sanguo.ui;

import com.zenvinor.sanguo.util.GameUtils;

class CountdownRunnable implements Runnable {
    final WenDaoActivity activity;
    
    CountdownRunnable(WenDaoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        while (activity.alive) {
            // Because the decrement comes after the send, a start of 3 sends 3, 2, 1, 0 and -1;
            // the final -1 is what makes the handler end the countdown.
            if (activity.recoverSeconds >= -1) {
                activity.mainHandler.sendEmptyMessage(activity.recoverSeconds--);
                GameUtils.sleepMillis(1000L);
            }
        }
    }
}
