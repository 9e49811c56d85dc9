package com.zenvinor.sanguo.ui;

import android.support.v4.view.ViewPager;

public class ZhenRongDialogActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener
{
    final ZhenRongDialogActivity activity;

    public ZhenRongDialogActivity$MyOnPageChangeListener(ZhenRongDialogActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    /**
     * Keeps currentPage in step with the pager. It also scrolls the thumb strip by one thumb width
     * per page, so page 2 with 85-pixel thumbs scrolls to x = 170.
     */
    public void onPageSelected(int i)
    {
        
        activity.currentPage = i;
        activity.scrollView.scrollTo(activity.pageWidth * i, 0);
        (new Thread(new PageChangeRunnable(this))).start();
    }
}
