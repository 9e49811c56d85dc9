/*
 * Dispatches clicks on the ranking screen and its row buttons. The clicked view's tag is read as a
 * LianMengInfo before the switch, so row buttons must carry one. Header buttons load data, switch
 * to the alliance ranking with lazy loading, or return to LianMengDaDingActivity with allianceInfo
 * and playerInfo3. Row buttons open the ZhenRong dialog, send to a player, or fetch list info by
 * id.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.model.LianMengInfo;
import com.zenvinor.sanguo.util.SoundManager;

class LianMengPaiHangClickListener implements android.view.View.OnClickListener {

    final LianMengPaiHangActivity activity;

    LianMengPaiHangClickListener(LianMengPaiHangActivity lianmengpaihangactivity) {
        activity = lianmengpaihangactivity;
    }

    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        LianMengInfo lianmeninfo = (LianMengInfo)v.getTag();
        switch(v.getId()) {
        case 2131101541: 
            activity.getDeviceId2();
            return;

        case 2131101542: 
            activity.rankType = 2;
            // The alliance ranking is fetched only while the list is null; after that, each click
            // builds a new adapter over the cached list.
            if(activity.allianceRankList == null) {
                activity.loadAllianceRanking();
                return;
            } else {
                activity.allianceAdapter = new LianMengPaiHangAdapter(activity, activity.allianceRankList);
                activity.rankListView.setAdapter(activity.allianceAdapter);
                return;
            }

        case 2131101707: 
            activity.startZhenRongDialog(activity, lianmeninfo.groupId);
            return;

        case 2131101548: 
            activity.parentGroup.clearStack();
            Intent intent = (new Intent(activity, LianMengDaDingActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("object1", activity.allianceInfo);
            intent.putExtra("object2", activity.playerInfo3);
            activity.parentGroup.switchTo("LianMengDaDingActivity", intent);
            return;

        case 2131101543: 
            activity.loadPhyList();
            return;

        case 2131101708: 
            // A sendPhy of "1" blocks a second send with a toast; a null sendPhy throws at equals.
            if(lianmeninfo.sendPhy.equals("1"))
                activity.showToast(activity, "\u4ECA\u65E5\u4EE5\u8D60\u9001\u8FC7\u4E86\uFF01");
            else
                activity.showSendDialog(activity.playerInfo3.groupId, lianmeninfo.groupId);
            return;

        case 2131101709: 
            activity.getListInfo(lianmeninfo.id);
            return;
        }
    }
}
