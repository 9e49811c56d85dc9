package com.zenvinor.sanguo.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvinor.sanguo.model.Dizi;

public class ZhenRongActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
	final ZhenRongActivity activity;

	public ZhenRongActivity$MyOnPageChangeListener(ZhenRongActivity activity){
		this.activity=activity;
	}

	    @Override  
	    public void onPageSelected(final int page) {
	        ZhenRongActivity.currentIndex=page;
	        activity.pageScroller.scrollTo(activity.itemWidth*page, 0);
	        activity.pageHandler.sendEmptyMessageDelayed(1, 200);
	    }  
	      
	    @Override  
	    public void onPageScrolled(int arg0, float arg1, int arg2) {  
	    	//预加载左右面板的视图
	    	int currentIndex=ZhenRongActivity.currentIndex;
	    	// The left neighbour may be a Dizi even from the empty-slot or summary page.
	    	if(currentIndex>0&&currentIndex<=activity.diziList.size()){
	    		if(!(Boolean)activity.pageLoaded.get(currentIndex-1)){
	    			//左边
	    			ZhenRongActivity.bindDiziViewOf(activity, (View)activity.pageViews.get(currentIndex-1), (Dizi)activity.diziList.get(currentIndex-1));
	    			activity.pageLoaded.set(currentIndex-1, true);	
	    		}
	    	}
	    	// The right neighbour is bound only when it is a Dizi page.
	    	if(currentIndex<activity.diziList.size()-1){
	    		if(!(Boolean)activity.pageLoaded.get(currentIndex+1)){
	    			//右边
	    			ZhenRongActivity.bindDiziViewOf(activity, (View)activity.pageViews.get(currentIndex+1), (Dizi)activity.diziList.get(currentIndex+1));
	    			activity.pageLoaded.set(currentIndex+1, true);		    			
	    		}
	    	}
	    }  
	      
	    @Override  
	    public void onPageScrollStateChanged(int arg0) {  
	    }  
	}
