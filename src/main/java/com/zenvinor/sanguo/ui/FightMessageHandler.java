/*
 * Handles message code 2 by releasing the sprite frames; it ignores every other code.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

class FightMessageHandler extends Handler {
    final FightingActivity1 activity;

    FightMessageHandler(FightingActivity1 activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Only what == 2 has an effect. Any other value returns without touching the activity.
        switch (message.what) {
            case 2:
                activity.releaseSpriteFrames();
                return;
            default:
                return;
        }
    }
}
