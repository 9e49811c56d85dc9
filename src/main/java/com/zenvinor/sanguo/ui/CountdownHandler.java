/*
 * Receives the countdown value as msg.what. Zero or more is written into the revive label, and any
 * negative value calls showRecover with false instead.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final WenDaoActivity activity;
    
    CountdownHandler(WenDaoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what >= 0) {
            activity.recoverView.setText("复活:" + msg.what);
        } else {
            WenDaoActivity.showRecover(activity, false);
        }
    }
}
