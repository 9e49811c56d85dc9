/*
 * Routes taps on bag entries to the owning activity. Each tap closes and clears any dialog the
 * activity holds, plays the click sound, reads the ItemInfo3 stored as the view's tag and records
 * its goodsId on the activity. It then branches on the view id to handleItemClick, checkAndUse(10)
 * or a detail view. Items whose goodsValue holds '*' pairs are expanded into a list of built cards
 * and shown in a result dialog.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.ItemInfo3;
import com.zenvinor.sanguo.model.RewardItem;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener for items in the bag.
 */
class BaoGuoTabClickListener implements android.view.View.OnClickListener {

    final BaoGuoActivity activity;

    BaoGuoTabClickListener(BaoGuoActivity baoguoactivity) {
        activity = baoguoactivity;
    }

    /**
     * Handles item clicks in the bag.
     * @param view The clicked view
     */
    public void onClick(View view) {
        if(activity.dialog != null)
        {
            activity.dialog.dismiss();
            activity.dialog = null;
        }

        SoundManager.playSoundEffectOne();
        ItemInfo3 item = (ItemInfo3)view.getTag();
        // A null goodsId becomes 0, while a non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        activity.goodsId = Integer.valueOf(item.goodsId != null ? item.goodsId : "0");

        switch(view.getId())
        {
        case 2131100640: 
        case 2131101035: 
        case 2131101588: 
            activity.handleItemClick(item);
            return;

        case 2131101349: 
        case 2131101587: 
           activity.checkAndUse(10);
            return;

        case 2131101583: 
           // goodsValue is read as comma-separated id*count pairs. For example, "5*2,9*1" yields
           // two cards, id 5 with count 2 and id 9 with count 1. A pair without '*' leaves ct2
           // with one element, so ct2[1] throws.
           if(item.goodsValue != null && item.goodsValue.contains("*")) {
                List lstTempCard = new ArrayList();
                String ct[] = item.goodsValue.split(",");
                
                for(int k = 0; k < ct.length; k++)
                {
                    String ct2[] = ct[k].split("[*]");
                    RewardItem rewardItem = new RewardItem(ct2[0], ct2[1]);
                    lstTempCard.add(GameUtils.buildCard(activity, rewardItem.id, rewardItem.count, false, null));
                }
                
                activity.showResultDialog(lstTempCard, false);
            } else {
            	activity.showItemDialog(item);
            }
        	break;
        }
    }
}
