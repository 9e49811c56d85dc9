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
    this.activity.tabCursor.scrollTo(position * this.activity.tabWidth, 0);
    this.activity.selectedName = "";
    this.activity.currentPage = position;
    if ((this.activity.refreshPage != 0) && (this.activity.refreshPage == position))
      QiYuActivity.access$7300(this.activity, true);
    if ((this.activity.guidePage != 0) && (this.activity.guidePage == position) && (this.activity.guideEnabled))
      this.activity.guideEnabled = false;
    else
      this.activity.guideEnabled = true;
    if ((this.activity.loadOnSelect) && (this.activity.currentPage == this.activity.loadPage) && (this.activity.loadedData == null))
      this.activity.loadPageData();
  }
}
