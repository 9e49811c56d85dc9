/*
 * Handles the buttons of the buff purchase screen. Each of the four buy buttons records costLevel
 * and asks KuangShanJiFaActivity to buy buff "1" to "4" when the slot values allow it. A slot
 * value above 30 counts as free, and 30 or below counts as still running. Buff 1 needs all slots
 * free, and each later buff needs the buff before it running. The return button copies goldAmount
 * into the player's gold before going back.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class JiFaClickListener implements View.OnClickListener {
    final KuangShanJiFaActivity activity;

    JiFaClickListener(KuangShanJiFaActivity kuangshanjifaactivity) {
        activity = kuangshanjifaactivity;
    }

    @Override
    public void onClick(View view) {
        SoundManager.playSoundEffectOne();
        switch (view.getId()) {
            default:
                break;

            case R.id.kuang_jifa_return:
                // The player keeps gold as a String, so goldAmount is turned into text, for
                // example 1200 becomes "1200".
                String s = (new StringBuilder(String.valueOf(activity.goldAmount))).toString();
                activity.getSuiApp().getPlayer().gold=s;
                activity.activityGroup.goBack();
                break;

            case R.id.kuang_jifa_button_0:
                // costLevel is set before the checks, so it changes even when the purchase is
                // refused.
                activity.costLevel = 1;
                // Both checks can fire on one click: with slot1Value 10 the purchase is refused
                // and both toasts show.
                if (activity.slot1Value > 30 && activity.slot3Value > 30 && activity.slot2Value > 30 && activity.slot4Value > 30) {
                    KuangShanJiFaActivity.buyBuff(activity, "1");
                } else {
                    activity.showToast(activity, "未达到购买条件");
                }
                if (activity.slot1Value <= 30) {
                    activity.showToast(activity, "未过状态生效时间");
                }
                break;

            case R.id.kuang_jifa_button_1:
                activity.costLevel = 2;
                // Buff 2 needs slot1 at or below 30 and slot2 above 30; for example, slot1Value 20
                // with slot2Value 40 buys it.
                if (activity.slot1Value > 30 || activity.slot2Value <= 30) {
                    activity.showToast(activity, "必须先激活谋");
                } else {
                    KuangShanJiFaActivity.buyBuff(activity, "2");
                }
                if (activity.slot2Value <= 30) {
                    activity.showToast(activity, "未过状态生效时间");
                }
                break;

            case R.id.kuang_jifa_button_2:
                activity.costLevel = 3;
                // Same chain one step on: buff 3 needs slot2 running and slot3 free.
                if (activity.slot2Value > 30 || activity.slot3Value <= 30) {
                    activity.showToast(activity, "必须先激活防");
                } else {
                    KuangShanJiFaActivity.buyBuff(activity, "3");
                }
                if (activity.slot3Value <= 30) {
                    activity.showToast(activity, "未过状态生效时间");
                }
                break;

            case R.id.kuang_jifa_button_3:
                activity.costLevel = 4;
                // Buff 4 needs slot3 running and slot4 free.
                if (activity.slot3Value > 30 || activity.slot4Value <= 30) {
                    activity.showToast(activity, "必须先激活攻");
                } else {
                    KuangShanJiFaActivity.buyBuff(activity, "4");
                }
                if (activity.slot4Value <= 30) {
                    activity.showToast(activity, "未过状态生效时间");
                }
                break;
        }
    }
}
