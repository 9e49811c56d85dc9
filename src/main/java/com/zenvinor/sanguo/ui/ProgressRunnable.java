package com.zenvinor.sanguo.ui;

import com.zenvinor.sanguo.util.GameUtils;

class ProgressRunnable implements Runnable {
    
    final WenDaoActivity activity;
    
    ProgressRunnable(WenDaoActivity activity){
        this.activity = activity;
    }
    
    // The UI handler advances rankIndex; this loop only paces it once per second
    @Override
    public void run() {
        // Returns at once on a null or empty list; otherwise it posts the current rankIndex every
        // second until the index reaches the list size.
        if (activity.rankList == null || activity.rankList.size() <= 0) return;
        while (activity.rankIndex < activity.rankList.size()) {
            activity.uiHandler.sendEmptyMessage(activity.rankIndex);
            GameUtils.sleepMillis(1000L);
        }
    }
}
