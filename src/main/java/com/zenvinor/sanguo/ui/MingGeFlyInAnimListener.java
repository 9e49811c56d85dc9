/*
 * Runs when the cover image's fly-to-footer animation ends. It hides the row image and the cover,
 * then either advances selectedIndex to the next pending entry in items and calls
 * applySelectedKismet, or, at the last entry, clears items, resets dirty and re-enables the arrows
 * and the refresh button.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.animation.Animation;

class MingGeFlyInAnimListener
  implements Animation.AnimationListener
{
  final MingGeItemAnimListener parentListener;

  MingGeFlyInAnimListener(MingGeItemAnimListener paramMingGeItemAnimListener)
  {
    this.parentListener = paramMingGeItemAnimListener;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    this.parentListener.row.imageView.setVisibility(View.INVISIBLE);
    this.parentListener.adapter.activity.coverImage.setVisibility(View.GONE);
    // Example: with 3 pending items, index 1 moves to 2 and the chain continues; at index 2 the
    // chain ends.
    if ((this.parentListener.adapter.activity.items != null) && (this.parentListener.adapter.activity.selectedIndex < -1 + this.parentListener.adapter.activity.items.size())) {
      MingGeActivity localMingGeActivity1 = this.parentListener.adapter.activity;
      int i = 1 + localMingGeActivity1.selectedIndex;
      localMingGeActivity1.selectedIndex = i;
      
      this.parentListener.adapter.activity.applySelectedKismet();
    } else {
      this.parentListener.adapter.activity.items = null;

      this.parentListener.adapter.activity.dirty = false;
      this.parentListener.adapter.activity.leftArrow.setEnabled(true);
      this.parentListener.adapter.activity.refreshButton.setEnabled(true);
      this.parentListener.adapter.activity.rightArrow.setEnabled(true);
    }
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
  }
}
