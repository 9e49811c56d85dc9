/*
 * Central click handler for buttons in the activity's dialogs and member rows. It first stores the
 * clicked view's tag as activity.selectedMember, then dispatches on the view id. Branches switch
 * the list between actionType 4 and 3 with lazy loading, appoint or revoke positions 2 through 7,
 * set join verification, accept or reject applications, upgrade, or run row actions whose meaning
 * depends on the current actionType. Several branches require selfInfo.rank to be "8" and show a
 * toast otherwise.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.LianMengInfo;
import com.zenvinor.sanguo.util.GameUtils;

class LianMengDaDingMemberListener implements android.view.View.OnClickListener {

    final LianMengDaDingActivity activity;

    LianMengDaDingMemberListener(LianMengDaDingActivity lianmengdadingactivity) {
        activity = lianmengdadingactivity;
    }

    public void onClick(View v) {
        // Every click overwrites selectedMember, so a button without a tag sets it to null. Code
        // that later reads selectedMember.groupId depends on a tagged row button having been the
        // last one clicked.
        activity.selectedMember = (LianMengInfo)v.getTag();
        switch(v.getId()) {
        case 2131100876:
            activity.positionDialog.dismiss();
            break;

        case 2131100878:
            // actionType is set before loading or reattaching, because the member adapter reads it
            // in getView to choose the row layout.
            activity.actionType = 4;
            // Data is loaded only on first use; after that the existing adapter is attached again
            // instead of loading anew.
            if(activity.applicantList == null) {
                activity.loadTopInfo();
            } else {
                activity.memberListView.setAdapter(activity.applicantAdapter);
            }
            break;

        case 2131100879:
            activity.actionType = 3;
            if(activity.rankingList == null) {
                activity.loadEvents();
            } else {
                activity.memberListView.setAdapter(activity.memberAdapter);
            }
            break;

        case 2131100890:
        case 2131100919:
        case 2131100924:
            activity.dismissActionDialog();
            break;

        case 2131100896:
            activity.appointPosition(6);
            break;

        case 2131100898:
            activity.revokePosition(6);
            break;

        case 2131100900:
            activity.appointPosition(7);
            break;

        case 2131100902:
            activity.revokePosition(7);
            break;

        case 2131100904:
            activity.appointPosition(2);
            break;

        case 2131100906:
            activity.revokePosition(2);
            break;

        case 2131100908:
            activity.appointPosition(3);
            break;

        case 2131100910:
            activity.revokePosition(3);
            break;

        case 2131100912:
            activity.appointPosition(4);
            break;

        case 2131100914:
            activity.revokePosition(4);
            break;

        case 2131100916:
            activity.appointPosition(5);
            break;

        case 2131100918:
            activity.revokePosition(5);
            break;

        case 2131100920:
            if(activity.selfInfo.rank.equals("8")) {
                // A code that is non-null and not "0" leads to joinByCode("") with verifyJoin
                // false. Otherwise joinByCode("456") is called and verifyJoin becomes true.
                if(activity.guildInfo.code != null && !activity.guildInfo.code.equals("0")) {
                    activity.joinByCode("");
                    activity.verifyJoin = false;
                } else {
                    activity.joinByCode("456");
                    activity.verifyJoin = true;
                }
            } else {
                activity.showToast(activity, "\u60A8\u4E0D\u662F\u76DF\u4E3B\uFF0C\u6CA1\u6709\u6743\u9650\u64CD\u4F5C\uFF01");
            }
            break;

        case 2131100922: {
            // Accept-all compares memberCount with pending applications plus current members. For
            // example, 3 applicants and 20 members give 23, so memberCount must be at least 23 or
            // a toast is shown.
            int i = activity.applyList.size() + GameUtils.parseIntSafe(activity.guildInfo.members);
            if(activity.memberCount >= i) {
                activity.setApply(activity.applyList, "1");
            } else {
                activity.showToast(activity, "\u7533\u8BF7\u4EBA\u6570\u8D85\u8FC7\u4E86\u8054\u76DF\u4E0A\u7EBF\uFF01");
            }
            break;
        }

        case 2131100923:
            activity.setApply(activity.applyList, "2");
            break;

        case 2131100935:
            if(activity.selfInfo.rank.equals("8")) {
                activity.upgradeAlliance();
            } else {
                activity.showToast(activity, "\u60A8\u4E0D\u662F\u5E2E\u4E3B\uFF0C\u6CA1\u6709\u6743\u9650\u64CD\u4F5C\uFF01");
            }
            break;

        case 2131101702:
            // Clearing busy makes the shared confirm button in LianMengDaDingMenuListener kick
            // selectedMember instead of exiting.
            activity.busy = false;
            activity.showKickOrExitDialog("");
            break;

        case 2131101703:
            // The same row button acts per mode. Mode 6 appoints selectedPosition to a member of
            // rank 1 or less. Mode 7 transfers to a member whose rank is not "8". Mode 4 opens
            // startZhenRongDialog for the member. Any other mode does nothing.
            if(activity.actionType == 6)
            {
                if(Integer.valueOf(activity.selectedMember.rank).intValue() > 1)
                    activity.showToast(activity, "\u4E0D\u80FD\u4EFB\u547D\u6709\u804C\u4F4D\u7684\u73A9\u5BB6\uFF01");
                else
                    activity.setPosition(activity.selectedMember.groupId, String.valueOf(activity.selectedPosition));
            } else
            if(activity.actionType == 7)
            {
                if(activity.selectedMember.rank.equals("8"))
                    activity.showToast(activity, "\u53EA\u80FD\u8F6C\u8BA9\u7ED9\u4E0D\u662F\u76DF\u4E3B\u7684\u73A9\u5BB6\uFF01");
                else
                    activity.transfer(activity.selectedMember.groupId);
            } else
            if(activity.actionType == 4)
                activity.startZhenRongDialog(activity, activity.selectedMember.groupId);
            break;

        case 2131101728:
            // Application answers use the row's groupId and send "2" from the secondary button and
            // "1" from the primary button.
            activity.answerApplication(activity.selectedMember.groupId, "2");
            break;

        case 2131101729:
            activity.answerApplication(activity.selectedMember.groupId, "1");
            break;

        default:
            break;
        }
    }
}
