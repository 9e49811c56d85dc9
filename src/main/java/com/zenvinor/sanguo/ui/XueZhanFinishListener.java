/*
 * Handles the buttons of XueZhanFinishActivity after playing the click sound. Every handled case
 * except a non-pending OK finishes the activity. OK finishes at once when isPending is set and
 * otherwise shows the activity's dialog, whose close buttons dismiss it and finish. One button
 * switches to the first tab and starts ZhuangBeiActivity in the ShouYe activity group; another
 * starts FightingActivity1 again with the same pkInfo.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class XueZhanFinishListener implements OnClickListener {

    XueZhanFinishListener(XueZhanFinishActivity aty) {
        this.activity = aty;
    }

    final XueZhanFinishActivity activity;

    @Override
    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        Intent i;
        switch (v.getId()) {
            case R.id.bt_ok:
                if (activity.isPending) {
                    activity.finish();
                } else {
                    activity.showDialog();
                }
                break;
            // 关闭提示框
            case R.id.historyClose:
            case R.id.button00:
                activity.dialog.dismiss();
                activity.finish();
                break;
            // 装备展示
            case R.id.Button07:
                // The host's tab is set to 0 before ZhuangBeiActivity is started as a child of
                // ShouYeActivityGroup.
                TabHostActivity host = TabHostActivity.getInstance();
                host.tabHost.setCurrentTab(0);
                ActivityStackGroup sy = ShouYeActivityGroup.getInstance();
                i = new Intent(sy, ZhuangBeiActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sy.startChild("ZhuangBeiActivity", i);
                activity.finish();
                break;
            case R.id.button10:
                // The new fight receives the same pkInfo, together with xingji 3 and isXZ true.
                i = new Intent(activity, FightingActivity1.class);
                i.putExtra("pkInfo", activity.pkInfo);
                i.putExtra("xingji", 3);
                i.putExtra("isXZ", true);
                activity.startActivity(i);
                activity.finish();
                break;
        }
    }
}
