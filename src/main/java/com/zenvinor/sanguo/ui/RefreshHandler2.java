/*
 * Calls the owner's restartApp for any message, whatever its what or obj.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

class RefreshHandler2 extends Handler {
    final BaseGameActivity owner;
    
    RefreshHandler2(BaseGameActivity owner){
        this.owner = owner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.restartApp();
    }
}
