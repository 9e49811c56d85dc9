/*
 * Dispatches clicks for LianMengRenWuActivity by view id after a sound effect: a dialog dismiss, a
 * task reset, a rank-gated action, navigation back to LianMengDaDingActivity, and the accept and
 * reward buttons of each task row. For row buttons, the MailInfo comes from the view tag and its
 * subject decides between an activity call and a toast. The toasts imply that 0 means not
 * accepted, 1 accepted, 2 completed and 3 reward claimed.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.model.MailInfo;
import com.zenvinor.sanguo.util.SoundManager;

class LianMengRenWuClickListener implements View.OnClickListener {
    final LianMengRenWuActivity activity;

    LianMengRenWuClickListener(LianMengRenWuActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // This is read for every click, but only the two row-button cases use it; other views may
        // carry no tag, giving null.
        MailInfo task = (MailInfo) v.getTag();
        SoundManager.playSoundEffectOne();
        switch (v.getId()) {
            case 2131100958:
                this.activity.loadingDialog3.dismiss();
                return;
            case 2131100959:
                this.activity.resetTasks();
                return;
            case 2131101580:
                // rank must parse as an integer; 2 or more calls initScreenMetrics, while "1" gets
                // the no-permission toast.
                if (Integer.valueOf(this.activity.myInfo.rank).intValue() >= 2) {
                    this.activity.initScreenMetrics();
                    return;
                }
                this.activity.showToast((Context) this.activity, "您没有权限重置任务");
                return;
            case 2131101581:
                this.activity.allianceActivity.clearCurrent();
                Intent intent = new Intent(this.activity, LianMengDaDingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("object1", this.activity.groupInfo);
                intent.putExtra("object2", this.activity.myInfo);
                this.activity.allianceActivity.startChildActivity("LianMengDaDingActivity", intent);
                return;
            case 2131101715:
                // Only status 0 reaches doReceiveTask; an unknown subject returns silently.
                if (task.subject.equals("0")) {
                    this.activity.doReceiveTask(task.id);
                    return;
                } else if (task.subject.equals("1")) {
                    this.activity.showToast((Context) this.activity, "已领取该任务");
                    return;
                } else if (task.subject.equals("2") || task.subject.equals("3")) {
                    this.activity.showToast((Context) this.activity, "已完成该任务");
                    return;
                } else {
                    return;
                }
            case 2131101716:
                // Only status 2 reaches doTaskReward; an unknown subject returns silently.
                if (task.subject.equals("0") || task.subject.equals("1")) {
                    this.activity.showToast((Context) this.activity, "该任务未完成或未接受");
                    return;
                } else if (task.subject.equals("3")) {
                    this.activity.showToast((Context) this.activity, "已领取该任务奖励");
                    return;
                } else if (task.subject.equals("2")) {
                    this.activity.doTaskReward(task.id);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
