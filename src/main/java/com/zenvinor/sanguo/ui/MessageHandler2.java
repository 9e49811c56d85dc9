/*
 * Routes messages by msg.what: 0 starts the owner's countdown, 1 passes msg.obj to onNotifyObject,
 * and every other value is ignored.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

class MessageHandler2 extends Handler {
    final BaseGameActivity owner;
    
    MessageHandler2(BaseGameActivity owner){
        this.owner = owner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                owner.startCountdown();
                break;
            case 1:
                owner.onNotifyObject(msg.obj);
                break;
            default:
                break;
        }
    }
}
