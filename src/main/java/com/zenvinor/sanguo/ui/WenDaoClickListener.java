/*
 * Click handler for the WenDao screen. It plays a sound and dispatches on the view id to close the
 * activity's dialog, start a fight in FightingActivity1 with the stored pkInfo, finish the
 * activity, or use an item. Three item uses cost 30, 10 or 2 from maxHp; each writes the new value
 * back as the player's blood string and saves the player data. When maxHp is below the cost, a
 * toast is shown and no item is used.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

class WenDaoClickListener implements View.OnClickListener {
    final WenDaoActivity activity;
    
    WenDaoClickListener(WenDaoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        switch (v.getId()) {
        case 2131100978:
            activity.dialog.dismiss();
            break;
        case 2131100992:
            activity.dialog.dismiss();
            Intent intent = new Intent(activity, FightingActivity1.class);
            intent.putExtra("pkInfo", activity.pkInfo);
            intent.putExtra("isWD", true);
            activity.startActivity(intent);
            // The fight flags are set right after startActivity, so they are already true by the
            // time this activity loses focus to the fight screen.
            activity.pendingFight = true;
            activity.skipCheck = true;
            break;
        case 2131100280:
            // The check uses >=, so a maxHp of exactly 30 is allowed and leaves 0. For example, 45
            // becomes 15 and is saved as blood "15".
            if (activity.maxHp >= 30) {
                WenDaoActivity.useItem(activity, "3");
                activity.maxHp -= 30;
                // blood is stored as a string, so the int is converted by concatenation before
                // saveData writes the player data.
                activity.getSuiApp().getPlayerInfo().blood = activity.maxHp + "";
                activity.getSuiApp().saveData(activity.getSuiApp().getPlayerData());
            } else {
                activity.showToastRes(activity, 2131297119);
            }
            break;
        case 2131100281:
            if (activity.maxHp >= 10) {
                WenDaoActivity.useItem(activity, "2");
                activity.maxHp -= 10;
                activity.getSuiApp().getPlayerInfo().blood = activity.maxHp + "";
                activity.getSuiApp().saveData(activity.getSuiApp().getPlayerData());
            } else {
                activity.showToastRes(activity, 2131297119);
            }
            break;
        case 2131100286:
            activity.finish();
            break;
        case 2131100282:
            // This id does two things. While harmButton is shown, it uses item "1" at a cost of 2.
            // Otherwise it uses item "0" with no maxHp check, deduction or save.
            if (activity.harmButton.isShown()) {
                if (activity.maxHp >= 2) {
                    WenDaoActivity.useItem(activity, "1");
                    activity.maxHp -= 2;
                    activity.getSuiApp().getPlayerInfo().blood = activity.maxHp + "";
                    activity.getSuiApp().saveData(activity.getSuiApp().getPlayerData());
                } else {
                    activity.showToastRes(activity, 2131297119);
                }
            } else {
                WenDaoActivity.useItem(activity, "0");
            }
            break;
        // Both ids fall through to the same dismissal of the activity's dialog.
        case 2131100993:
        case 2131100995:
            activity.dialog.dismiss();
            break;
        default:
            break;
        }
    }
}
