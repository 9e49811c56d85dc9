/*
 * Timer task that replaces the activity's asyncTask with a new WdznPkRankingTask and executes it.
 * This runs on the Timer's thread, not the UI thread.
 */
package com.zenvinor.sanguo.ui;

import com.zenvinor.sanguo.task.WdznPkRankingTask;

import java.util.TimerTask;

class StartFightTimerTask extends TimerTask {
    final WenDaoActivity activity;
    
    StartFightTimerTask(WenDaoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.asyncTask = new WdznPkRankingTask(activity);
        activity.asyncTask.execute();
    }
}
