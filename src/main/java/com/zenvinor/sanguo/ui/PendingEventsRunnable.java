package com.zenvinor.sanguo.ui;

class PendingEventsRunnable implements Runnable {
    final FightingActivity1 activity;

    PendingEventsRunnable(FightingActivity1 activity) {
        this.activity = activity;
    }

    /**
     * buffInfo is split on "|". Only the first two parts are preloaded, and any further parts are
     * ignored.
     */
    public void run() {
        String[] leftParts = activity.pkInfo.buffInfo.split("[|]");
        if (leftParts != null && leftParts.length > 0) {
            activity.preloadSprites(leftParts[0]);
        }
        if (leftParts != null && leftParts.length > 1) {
            activity.preloadSprites(leftParts[1]);
        }
    }
}
