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
        // Message 0 refreshes the chat without new text; other what values are ignored.
        if (msg.what == 0) {
            this.activity.refreshChat(null);
        }
    }
}
