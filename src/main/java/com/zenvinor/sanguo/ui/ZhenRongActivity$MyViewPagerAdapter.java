package com.zenvinor.sanguo.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The views are created up front, so the pager only attaches and detaches them.
 */
public class ZhenRongActivity$MyViewPagerAdapter extends PagerAdapter {
	  
	  final ZhenRongActivity activity;
	  private List pageViews;
	  public ZhenRongActivity$MyViewPagerAdapter(ZhenRongActivity activity, List pageViewlist){
		  this.activity=activity;
		  this.pageViews=pageViewlist;
	  }
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)pageViews.get(position));
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View)pageViews.get(position), 0);
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page object is its own view, so identity is enough.
		return arg0==arg1;
	}
	  
  }
