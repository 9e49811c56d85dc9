/*
 * Handles the donation screen. Choosing one of two donation types swaps the left and right images
 * and opens the donation dialog with a cap of 1000 or 1000000. The minus and plus buttons step
 * donateAmount by 10 or 100000 depending on donateType, and confirm submits through donateByType.
 * A back button clears the parent group's stack and returns to LianMengDaDingActivity, passing
 * allianceInfo and playerInfo2 as object1 and object2.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

class LianMengJuanXianClickListener implements android.view.View.OnClickListener {

    final LianMengJuanXianActivity activity;

    LianMengJuanXianClickListener(LianMengJuanXianActivity lianmengjuanxianactivity) {
        activity = lianmengjuanxianactivity;
    }

    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        switch(v.getId()) {
        case 2131101555: {
            activity.parentGroup.clearStack();
            Intent intent = (new Intent(activity, LianMengDaDingActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("object1", activity.allianceInfo);
            intent.putExtra("object2", activity.playerInfo2);
            activity.parentGroup.switchTo("LianMengDaDingActivity", intent);
            break;
        }
        case 2131101557:
            // Selecting a type passes 0 for the dialog's first three values but keeps the current
            // donateAmount, which is not reset when the type changes.
            activity.donateType = 1;
            activity.leftImage.setImageResource(2130837612);
            activity.rightImage.setImageResource(2130837611);
            activity.getDeviceId2();
            activity.showDonateDialog(0, 0, 0, activity.donateAmount, 1000);
            break;
        case 2131101558:
            activity.donateType = 2;
            activity.leftImage.setImageResource(2130837611);
            activity.rightImage.setImageResource(2130837612);
            activity.getDeviceId2();
            activity.showDonateDialog(0, 0, 0, activity.donateAmount, 1000000);
            break;
        case 2131101560: //减少捐献
            if(activity.donateType == 1) {
                if(activity.donateAmount > 0) {
                    // Type 1 steps by 10 and shows amount, amount×100 and amount×500; for example,
                    // 30 shows 30, 3000 and 15000.
                    activity.donateAmount -= 10;
                    activity.showDonateDialog(activity.donateAmount, activity.donateAmount * 100, activity.donateAmount * 500, activity.donateAmount, 1000);
                }
            } else
            if(activity.donateAmount > 0) {
                // Type 2 steps by 100000 and shows amount/10 twice; for example, 300000 shows
                // 30000 for both values.
                activity.donateAmount -= 100000;
                activity.showDonateDialog(activity.donateAmount, activity.donateAmount / 10, activity.donateAmount / 10, activity.donateAmount, 1000000);
            }
            break;
        case 2131101562: //增加捐献
            if(activity.donateType == 1) {
                // The cap is checked before adding, so type 1 can reach 1000 from 990 but not go
                // beyond it. At 1000 a toast is shown, while type 2 stops silently at its cap.
                if(activity.donateAmount < 1000) {
                    activity.donateAmount += 10;
                    activity.showDonateDialog(activity.donateAmount, activity.donateAmount * 100, activity.donateAmount * 500, activity.donateAmount, 1000);
                } else
                {
                    activity.showToast(activity, "\u4ECA\u65E5\u7684\u6350\u732E\u5DF2\u8FBE\u5230\u4E0A\u9650!");
                }
            } else
            if(activity.donateAmount < 1000000) {
                activity.donateAmount += 100000;
                activity.showDonateDialog(activity.donateAmount, activity.donateAmount / 10, activity.donateAmount / 10, activity.donateAmount, 1000000);
            }
            break;
        case 2131101565: //确认捐献
            // The codes are crossed: donateType 1 sends "2" and type 2 sends "1".
            if(activity.donateType == 1)
                activity.donateByType("2");
            else
                activity.donateByType("1");
            break;
        }
    }
}
