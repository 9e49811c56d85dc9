/*
 * Plays back a list of attack entries one message at a time. Each message shows the entry at the
 * activity's rankIndex as a line in the scrolling log, subtracts that entry's rank value from the
 * HP bar, and advances rankIndex. Once the last entry has been shown, it starts a new
 * WdznPkRankingTask, so rankList and rankIndex on WenDaoActivity are shared state that this
 * handler consumes.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

import com.zenvinor.sanguo.model.ScoreInfo;
import com.zenvinor.sanguo.task.WdznPkRankingTask;

class AttackLogHandler extends Handler {
    final WenDaoActivity activity;
    
    AttackLogHandler(WenDaoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive after every entry has been shown fail this check and change
        // nothing.
        if (activity.rankList.size() > activity.rankIndex) {
            ScoreInfo scoreInfo = (ScoreInfo) activity.rankList.get(activity.rankIndex);
            activity.hpView.append(scoreInfo.name + "第" + scoreInfo.points + "次攻击，伤" + scoreInfo.rank + "血");
            activity.hpView.append("\r\n");
            // For example, a 500px log inside a 300px scroll view gives an offset of 210, which
            // scrolls to the bottom. A 200px log gives -90, which is clamped to 0.
            int offset = activity.hpView.getMeasuredHeight() - activity.scrollView.getMeasuredHeight() + 10;
            if (offset < 0) {
                offset = 0;
            }
            activity.scrollView.scrollTo(0, offset);
            
            activity.hpBar.setProgress(activity.hpBar.getProgress()
            - Integer.parseInt(scoreInfo.rank));

            activity.rankIndex++;
            if (activity.rankIndex == activity.rankList.size()) {
                activity.asyncTask = new WdznPkRankingTask(activity);
                activity.asyncTask.execute();
            }
        }
    }
}
