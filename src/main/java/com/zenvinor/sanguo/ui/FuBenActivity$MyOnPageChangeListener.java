/*
 * Scrolls the icon strip to each newly selected pager page and, for pages 1 and 2, fetches their
 * start-time data while none has been parsed yet.
 */
package com.zenvinor.sanguo.ui;

import android.support.v4.view.ViewPager;

public class FuBenActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener
{
	final FuBenActivity activity;
	
	public FuBenActivity$MyOnPageChangeListener(FuBenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
		
	}

	@Override
	public void onPageSelected(int arg0)
	{
		// With an iconSize of 97, selecting page 2 scrolls the strip to x = 194.
		activity.tabScroll.scrollTo(activity.iconSize*arg0, 0);
		switch (arg0)
		{
			case 1:
				if (activity.startTimeOne == null) activity.requestBronzeLevel();
				break;
			case 2:
				if (activity.startTimeTwo == null) activity.requestBronzeLevelWdzn();
				break;
		}
	}

}
