/*
 * Dispatches clicks from the activity's main menu and dialogs after playing the click sound.
 * Branches open dialogs and start loads, open sibling screens via openActivity, pass
 * LiaoTianActivity to the navigator, or gate actions on selfInfo.rank. Rank "8" is required for
 * several operations and rules out leaving. The listener shares the busy flag with
 * LianMengDaDingMemberListener: leaving sets busy true and the row kick button sets it false. The
 * common confirm button then calls exitAlliance or kickMember according to that flag.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

class LianMengDaDingMenuListener implements android.view.View.OnClickListener {

    final LianMengDaDingActivity activity;

    LianMengDaDingMenuListener(LianMengDaDingActivity lianmengdadingactivity) {
        activity = lianmengdadingactivity;
    }

    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        switch(v.getId()) {
        // Ids not listed fall to default and do nothing beyond the sound.
        default:
            return;

        case 2131100812: 
            activity.dismissActionDialog();
            return;

        case 2131100882: 
            activity.dismissInfoDialog();
            return;

        case 2131100884: 
            activity.showTitleDialog();
            return;

        case 2131100885: 
            // actionType is set before showing and loading, so the member adapter binds the loaded
            // rows in mode 7. Mode 6 is set before the position picker for the same reason.
            activity.actionType = 7;
            if(activity.selfInfo.rank.equals("8")) {
                activity.showTaskDialog();
                activity.loadGuildInfo();
                return;
            } else {
                activity.showToast(activity, "\u60A8\u4E0D\u662F\u5E2E\u4E3B\uFF0C\u6CA1\u6709\u6743\u9650\u64CD\u4F5C\uFF01");
                return;
            }

        case 2131100886: 
            activity.actionType = 6;
            activity.showPositionSelectDialog();
            return;

        case 2131100887: 
            // Rank is parsed as an integer here: any rank above 1 may open the application list,
            // and a non-numeric rank throws NumberFormatException.
            if(Integer.valueOf(activity.selfInfo.rank).intValue() > 1) {
                activity.showApplyDialog();
                activity.loadApplyList();
                return;
            } else {
                activity.showToast(activity, "\u60A8\u6CA1\u6709\u6743\u9650\u64CD\u4F5C\uFF01");
                return;
            }

        case 2131100813: 
            // The kick path reads selectedMember.groupId, so it assumes a member row button set
            // selectedMember before this dialog opened.
            if(activity.busy) {
                activity.exitAlliance();
                return;
            } else {
                activity.kickMember(activity.selectedMember.groupId);
                return;
            }

        case 2131100888: 
            activity.actionType = 4;
            activity.showTaskDialog();
            activity.loadTopInfo();
            return;

        case 2131100889: 
            if(activity.selfInfo.rank.equals("8")) {
                activity.showToast(activity, "\u60A8\u662F\u672C\u5E2E\u5E2E\u4E3B\uFF0C\u4E0D\u80FD\u4E22\u5F03\u5E2E\u4F17\u554A\uFF01");
                return;
            } else {
                activity.busy = true;
                activity.showKickOrExitDialog("\u9000\u51FA\u8054\u76DF");
                return;
            }

        case 2131101532: 
            activity.openActivity(LianMengJuanXianActivity.class);
            return;

        case 2131101536: 
            activity.openActivity(LianMengQiFuActivity.class);
            return;

        case 2131101533: 
            activity.openActivity(LianMengRenWuActivity.class);
            return;

        case 2131101535: 
            activity.openActivity(LianMengPaiHangActivity.class);
            return;

        case 2131101537: 
            activity.openActivity(LianMengShopActivity.class);
            return;

        case 2131101538: 
            activity.showToast(activity, "");
            return;

        case 2131101534: 
            // LiaoTianActivity is not started directly; it is handed to the navigator under the
            // key "LiaoTianActivity" with FLAG_ACTIVITY_CLEAR_TOP set.
            Intent intent = (new Intent(activity, LiaoTianActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.navigator.switchTo("LiaoTianActivity", intent);
            return;

        case 2131101531: 
            activity.showPositionDialog();
            return;

        case 2131101524: 
            // Editing the announcement is allowed only for rank "8"; any other rank gets a toast.
            if(activity.selfInfo.rank.equals("8")) {
                activity.showAnnouncementEdit();
                return;
            } else {
                activity.showToast(activity, "\u60A8\u662F\u76DF\u4E3B\u6CA1\u6709\u6743\u9650\u4FEE\u6539\uFF01");
                return;
            }
        }
    }
}
