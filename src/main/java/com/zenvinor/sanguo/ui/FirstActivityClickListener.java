/*
 * Routes every click on the mine screen and its dialogs to an action on the owning
 * KuangShanFirstActivity, after playing a sound effect. Most buttons check the activity's parsed
 * status array parts, where "0" at some indexes means nothing is there. Depending on that check,
 * the handler shows a toast or calls into the activity to open a screen, send a request or show a
 * dialog. Child screens start through the activity's groupActivity, not directly. The dialog close
 * buttons dismiss activity.dialog and set remainingSeconds to 0, which ProtectionCountdown reads
 * to stop ticking.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * The activity this listener serves; all state it reads and writes lives there.
 */
class FirstActivityClickListener implements View.OnClickListener {
    final KuangShanFirstActivity activity;

    FirstActivityClickListener(KuangShanFirstActivity kuangshanfirstactivity) {
        activity = kuangshanfirstactivity;
    }

    @Override
    public void onClick(View view) {
        // The sound plays before the switch, so every click gets it, including ids the switch does
        // not handle.
        SoundManager.playSoundEffectOne();
        switch (view.getId()) {
            default:
                break;

            case R.id.layoutTopTitle:
                activity.groupActivity.goBack();
                break;

            case R.id.btnProtect:
                // When parts[5] is "0" only a toast appears; any other value is passed to
                // openMineGroup unchanged.
                if (activity.parts[5].equals("0")) {
                    activity.showToast(activity, "还没有占领矿");
                } else {
                    KuangShanFirstActivity.openMineGroup(activity, activity.parts[5]);
                }
                break;

            case R.id.btnAttack:
            case R.id.btnAttack_Dialog:
                // The child runs inside the group activity under the given name.
                Intent intent2 = (new Intent(activity, DuoKuangShanActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Both attack buttons, the one on the screen and the one in the dialog, lead to
                // the same child screen.
                activity.groupActivity.startChildActivity("DuoKuangShanActivity", intent2);
                break;

            case R.id.btnFriends:
                // When parts[13] is "0" only a toast appears; otherwise its value goes to
                // requestMianInfo as is.
                if (activity.parts[13].equals("0")) {
                    activity.showToast(activity, "没有保护的矿山");
                } else {
                    activity.requestMianInfo(activity.parts[13]);
                }
                break;

            case R.id.ivDefense1:
                // The time left is 30 minus defense1. For example, defense1 = 12 shows 18 minutes,
                // and 30 still shows 0 minutes. Only values above 30 show the purchase hint. The
                // other three defense icons repeat this with their own field.
                if (30 - activity.defense1 >= 0) {
                    activity.showToast(activity, "该buff剩余时间：" + (30 - activity.defense1) + "分钟");
                } else {
                    activity.showToast(activity, "请到激发潜能处购买此状态");
                }
                break;

            case R.id.ivDefense2:
                if (30 - activity.defense2 >= 0) {
                    activity.showToast(activity, "该buff剩余时间：" + (30 - activity.defense2) + "分钟");
                } else {
                    activity.showToast(activity, "请到激发潜能处购买此状态");
                }
                break;

            case R.id.ivDefense3:
                if (30 - activity.defense3 >= 0) {
                    activity.showToast(activity, "该buff剩余时间：" + (30 - activity.defense3) + "分钟");
                } else {
                    activity.showToast(activity, "请到激发潜能处购买此状态");
                }
                break;

            case R.id.ivDefense4:
                if (30 - activity.defense4 >= 0) {
                    activity.showToast(activity, "该buff剩余时间：" + (30 - activity.defense4) + "分钟");
                } else {
                    activity.showToast(activity, "请到激发潜能处购买此状态");
                }
                break;

            case R.id.btnSendLove:
            // Both buttons open the same buff screen, KuangShanJiFaActivity.
            case R.id.btnMine:
                Intent intent9 = (new Intent(activity, KuangShanJiFaActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.groupActivity.startChildActivity("KuangShanJiFaActivity", intent9);
                break;

            case R.id.btnRelease:
                activity.requestRemoveProtection();
                break;

            case R.id.btnProtect_Dialog:
                // When parts[6] is "0" there is no lineup to show; otherwise the dialog opens for
                // occupierName.
                if (activity.parts[6].equals("0")) {
                    activity.showToast(activity, "没有保护者");
                } else {
                    activity.startZhenRongDialog(activity, activity.occupierName);
                }
                break;

            case R.id.btnFriend:
                // The toast appears when the mine cannot be protected or parts[6] is already
                // non-"0". The friend list is requested only while friendList is null. Later
                // clicks reuse the cached list through initScreenMetrics.
                if (!activity.protectable || !activity.parts[6].equals("0")) {
                    activity.showToast(activity, "已有好友在保护");
                } else if (activity.friendList == null) {
                    activity.requestFriendList();
                } else {
                    activity.initScreenMetrics();
                }
                break;

            case R.id.btnMian:
                // A reward can be claimed only when parts[4] is exactly "1"; parts[2] is what is
                // passed to claimReward.
                if (activity.parts[4].equals("1")) {
                    KuangShanFirstActivity.claimReward(activity, activity.parts[2]);
                } else {
                    activity.showToast(activity, "未达到领取条件");
                }
                break;

            case R.id.btnBack:
                activity.dialog.dismiss();
                // With remainingSeconds at 0, the next ProtectionCountdown run shows 00:00:00 and
                // does not post itself again, so closing the dialog stops the timer.
                activity.remainingSeconds = 0;
                break;

            case R.id.ibtnClose_Mining:
                activity.dialog.dismiss();
                activity.remainingSeconds = 0;
                break;

            case R.id.ibtnClose:
            case R.id.btnConfirm:
                activity.dialog.dismiss();
                activity.remainingSeconds = 0;
                break;

            case R.id.ibtnClose_Friend:
                // Closing the friend dialog leaves remainingSeconds alone, so the protection
                // countdown keeps running.
                activity.friendDialog.dismiss();
                break;
        }
    }
}
