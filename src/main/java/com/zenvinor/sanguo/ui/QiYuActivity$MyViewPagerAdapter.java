/*
 * Supplies QiYuActivity's pre-built page views to the ViewPager, one per child of tabContainer.
 */
package com.zenvinor.sanguo.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class QiYuActivity$MyViewPagerAdapter extends PagerAdapter
{
  final QiYuActivity activity;

  public QiYuActivity$MyViewPagerAdapter(QiYuActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)object);
  }

  @Override
  public int getCount()
  {
    // pages must hold at least as many views as tabContainer has children, or instantiateItem
    // indexes past its end.
    return this.activity.tabContainer.getChildCount();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    // Inserted at index 0; the view itself is returned as the page key, which isViewFromObject
    // compares by identity.
    container.addView((View)this.activity.pages.get(position), 0);
    return this.activity.pages.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
