/*
 * Serves a list of prebuilt page views to a ViewPager, adding and removing the views themselves.
 * FuBenActivity swaps list entries and re-sets the adapter to change a page.
 */
package com.zenvinor.sanguo.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FuBenActivity$MyViewPagerAdapter extends PagerAdapter
{
	final FuBenActivity activity;
	private List pages;
	
	public FuBenActivity$MyViewPagerAdapter(FuBenActivity activity, List pages)
	{
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public int getCount()
	{
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView((View)pages.get(position), 0);
		return pages.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)pages.get(position));
	}
	@Override
	public Parcelable saveState()
	{
		return null;
	}
	
	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
		// view swapped into the list actually appears.
		return POSITION_NONE;
	}
}
