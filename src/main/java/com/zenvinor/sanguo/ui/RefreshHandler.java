/*
 * Finishes the battle on any message, whatever its what value.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final FightingActivity3 activity;

    RefreshHandler(FightingActivity3 fightingActivity) {
        this.activity = fightingActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.activity.finishBattle();
    }
}
