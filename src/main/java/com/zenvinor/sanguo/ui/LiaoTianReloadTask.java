/*
 * Runs activity.connect() and then sends message 0 to messageHandler, whose handler reads the
 * reply.
 */
package com.zenvinor.sanguo.ui;

class LiaoTianReloadTask implements Runnable {
    final LiaoTianActivity activity;

    LiaoTianReloadTask(LiaoTianActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.connect();
        this.activity.messageHandler.sendEmptyMessage(0);
    }
}
