/*
 * Listens to the fade of a row in MingGeListAdapter and drives the next step through the
 * activity's pending items list. When the faded entry is marked for deletion, it is removed from
 * kismetList as the fade starts, and at the end the cover image flies from the row to the footer,
 * handing over to MingGeFlyInAnimListener. Otherwise the end advances selectedIndex to the next
 * pending entry, or after the last one unlocks the arrows and the refresh button.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.zenvinor.sanguo.model.Kismet;

class MingGeItemAnimListener
  implements Animation.AnimationListener
{
  final MingGeListAdapter adapter;
  // The faded row's entry and views; rows bound after it overwrite currentItem and selection.
  final Kismet item;
  final MingGeViewHolder row;

  /**
   * Must be created right after the row is bound, since it copies the adapter's currentItem and
   * the activity's selection at that moment.
   */
  MingGeItemAnimListener(MingGeListAdapter paramMingGeListAdapter)
  {
    this.adapter = paramMingGeListAdapter;
    this.item = paramMingGeListAdapter.currentItem;
    this.row = paramMingGeListAdapter.activity.selection;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    // isDelete "1": the row's name is cleared and its frame hidden, then the cover image flies
    // from the row to the footer.
    if ("1".equals(this.item.isDelete)) {
      this.row.nameText.setText("");
      this.row.frame.setVisibility(View.INVISIBLE);
      AnimationSet localAnimationSet = new AnimationSet(false);
      int arrayOfInt1[] = new int[2];
      this.adapter.activity.footerText.getLocationOnScreen(arrayOfInt1);
      int j = arrayOfInt1[0];
      // Both y values are scaled by (screenHeight - 60) / screenHeight in integer math; e.g.
      // screenHeight 800 and y 400 give 400 * 740 / 800 = 370.
      int k = arrayOfInt1[1] * (this.adapter.activity.screenHeight - 60) / this.adapter.activity.screenHeight;
      int arrayOfInt2[] = new int[2];
      this.row.frame.getLocationOnScreen(arrayOfInt2);
      int m = arrayOfInt2[0];
      int n = arrayOfInt2[1] * (this.adapter.activity.screenHeight - 60) / this.adapter.activity.screenHeight;
      // Type 0 is Animation.ABSOLUTE, so the cover moves in pixels from the row's (m, n) to the
      // footer's (j, k).
      TranslateAnimation localTranslateAnimation = new TranslateAnimation(0, m, 0, j, 0, n, 0, k);
      localTranslateAnimation.setDuration(200L);
      localTranslateAnimation.setFillAfter(true);
      localAnimationSet.addAnimation(localTranslateAnimation);
      this.adapter.activity.coverImage.setVisibility(View.VISIBLE);
      this.adapter.activity.coverImage.startAnimation(localAnimationSet);
      localTranslateAnimation.setAnimationListener(new MingGeFlyInAnimListener(this));
    } else if ((this.adapter.activity.items != null) && (this.adapter.activity.selectedIndex < -1 + this.adapter.activity.items.size())) {
      MingGeActivity localMingGeActivity1 = this.adapter.activity;
      int i = 1 + localMingGeActivity1.selectedIndex;
      localMingGeActivity1.selectedIndex = i;
      this.adapter.activity.applySelectedKismet();
    } else {
      this.adapter.activity.items = null;

      this.adapter.activity.dirty = false;
      this.adapter.activity.leftArrow.setEnabled(true);
      this.adapter.activity.refreshButton.setEnabled(true);
      this.adapter.activity.rightArrow.setEnabled(true);
    }
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
    if ("1".equals(this.item.isDelete)) {
      // The removed entry is the pending one at selectedIndex, which the adapter matched to this
      // row by id.
      this.adapter.activity.kismetList.remove(this.adapter.activity.items.get(this.adapter.activity.selectedIndex));
    }
  }
}
