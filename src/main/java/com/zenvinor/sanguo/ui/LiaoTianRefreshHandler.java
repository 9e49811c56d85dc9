package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

class LiaoTianRefreshHandler extends Handler {
    final LiaoTianActivity activity;

    LiaoTianRefreshHandler(LiaoTianActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 0 shows the received line it carries; other what values are ignored.
        if (msg.what == 0) {
            this.activity.pendingText = (String) msg.obj;
            this.activity.refreshChat(null);
        }
    }
}
