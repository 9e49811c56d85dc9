/*
 * Handles taps on formation slots, whose tags hold a slot index. A negative index opens the
 * general selection screen, an index within the lineup shows that general's page, and the first
 * index past it shows the unlock hint. Pages are bound lazily on their first visit, tracked by the
 * activity's pageLoaded flags.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.util.GameUtils;

/**
 * 
 * 槽位点击
 *锁定点击，添加点击，用于点击上阵武将
 */
class ZhenRongSlotClickListener implements View.OnClickListener {
  final  ZhenRongActivity activity;

      ZhenRongSlotClickListener(ZhenRongActivity activity) {
        this.activity = activity;
    }

      @Override
      public void onClick(View v)
      {
          // An open guide prompt is closed first.
          if (this.activity.hasPendingChanges())
              this.activity.applyPendingChanges();
          
          if (this.activity.diziList == null)return;
          // The tag's string form must be an integer. currentIndex is static and is updated even
          // when the slot turns out to be locked.
          int idx = Integer.valueOf(v.getTag().toString()).intValue();
          if (idx < 0)
          {
              this.activity.subMode = "DIZI";
              this.activity.startDetailActivity(ChangeDiziActivity.class, null);
          }
          else
          {
        	  ZhenRongActivity.currentIndex = idx;
              int diziSize = this.activity.diziList.size();
              // The extra slot counts as one more reachable page. Example: 3 generals and no extra
              // slot give a limit of 3, so indices 0 to 3 go to the pager, 4 shows the unlock
              // toast, and 5 does nothing.
              if (this.activity.hasExtraSlot)
            	  diziSize++;
              if (ZhenRongActivity.currentIndex <= diziSize)
              {
                  // Only indices backed by a general are bound, once each; an index equal to the
                  // list size turns the pager without binding anything.
                  if ((ZhenRongActivity.currentIndex < this.activity.diziList.size()) && (!((Boolean)this.activity.pageLoaded.get(ZhenRongActivity.currentIndex)).booleanValue()))
                  {
                      this.activity.bindDiziView(
                        (View)this.activity.pageViews.get(ZhenRongActivity.currentIndex
                          ), (Dizi)this.activity.diziList
                        .get(ZhenRongActivity.currentIndex
                        ));
                      this.activity.pageLoaded.set(ZhenRongActivity.currentIndex, 
                        Boolean.valueOf(true));
                  }
                  this.activity.pager.setCurrentItem(ZhenRongActivity.currentIndex);
                  this.activity.refreshLists();
              }
              else
              {
            	  diziSize++;
                  if (ZhenRongActivity.currentIndex == diziSize)
                  {
                      this.activity.showToast(this.activity, GameUtils.getUnlockMessage(this.activity.getSuiApp().getPlayer().level));
                  }
              }
          }
      }
}
