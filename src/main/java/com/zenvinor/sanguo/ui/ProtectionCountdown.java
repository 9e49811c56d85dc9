package com.zenvinor.sanguo.ui;

import android.text.Html;

import com.zenvinor.sanguo.util.GameUtils;

/**
 * Counts activity.remainingSeconds down by one each second and shows the result in red as
 * hours:minutes:seconds, each padded to two digits. Each run posts itself again on
 * activity.handler. Once the value is 0 it shows 00:00:00 and stops posting, which is how the
 * dialog close handlers halt it.
 */
class ProtectionCountdown implements Runnable {
    final KuangShanFirstActivity activity;

    ProtectionCountdown(KuangShanFirstActivity kuangshanfirstactivity) {
        activity = kuangshanfirstactivity;
    }

    @Override
    public void run() {
        // Zero is checked before the decrement, so a run that finds 0 neither counts down nor
        // posts again.
        if (activity.remainingSeconds == 0) {
            activity.systemProtectTimeText.setText("系统保护时间：00:00:00");
            return;
        }
        // The decrement comes before display: starting at 1, this run shows 00:00:00 and posts
        // once more, and that next run sees 0 and stops.
        activity.remainingSeconds = activity.remainingSeconds - 1;
        int[] ai1 = GameUtils.toHms(activity.remainingSeconds);
        int i = ai1[0];
        int j = ai1[1];
        int k = ai1[2];
        activity.systemProtectTimeText.setText(Html.fromHtml((new StringBuilder("系统保护时间：<font color='#ff0000'>")).append(GameUtils.formatTwoDigits(i)).append(":").append(GameUtils.formatTwoDigits(j)).append(":").append(GameUtils.formatTwoDigits(k)).append("</font>").toString()));
        // Tick again in one second
        activity.handler.postDelayed(this, 1000L);
    }
}
