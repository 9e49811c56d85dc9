/*
 * Keeps QiYuActivity's tab strip and per-page state in step with the ViewPager: each selection
 * scrolls the strip, records the page index and fires the requests tied to certain pages.
 */
package com.zenvinor.sanguo.ui;

import android.support.v4.view.ViewPager;

public class QiYuActivity$MyOnPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final QiYuActivity activity;

  public QiYuActivity$MyOnPageChangeListener(QiYuActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    // Page n scrolls the strip to n * tabSize, e.g. page 2 with tabSize 120 scrolls to 240.
    this.activity.tabScroll.scrollTo(position * this.activity.tabSize, 0);
    this.activity.mammonStatus = "";
    this.activity.adventureIndex = position;
    if ((this.activity.monthPageIndex != 0) && (this.activity.monthPageIndex == position))
      this.activity.requestActivityPrice(true);
    // Page 0 never matches here or in the month check, since both indexes must be non-zero;
    // pausedFlag is cleared only when the first page is reselected while set, and every other
    // selection sets it.
    if ((this.activity.firstPageIndex != 0) && (this.activity.firstPageIndex == position) && (this.activity.pausedFlag))
      this.activity.pausedFlag = false;
    else
      this.activity.pausedFlag = true;
    if ((this.activity.hasBonusPage) && (this.activity.adventureIndex == this.activity.bonusIndex) && (this.activity.chickenStatus == null))
      this.activity.requestVisitModel();
  }
}
