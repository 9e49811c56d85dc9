package com.zenvinor.sanguo.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ZhenfaActivity$MyViewPagerAdapter
        extends PagerAdapter {
    private List<View> pageViews;
    final ZhenfaActivity activity;

    public ZhenfaActivity$MyViewPagerAdapter(ZhenfaActivity zhenfaActivity,
    		List<View> pageViews) {
    	this.activity = zhenfaActivity;
        this.pageViews = pageViews;
    }

    // 销毁arg1位置的界面
    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        // The view stays in pageViews and is added again by instantiateItem; pages are reused,
        // never rebuilt.
        arg0.removeView(pageViews.get(arg1));

    }



    // 获得当前界面数
    @Override
    public int getCount() {
        return pageViews.size();
    }

    // 初始化arg1位置的界面
    @Override
    public Object instantiateItem(ViewGroup arg0, int arg1) {
        arg0.addView(pageViews.get(arg1), 0);
        // The page view itself is the key, which is why isViewFromObject compares identity.
        return pageViews.get(arg1);
    }

    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }


}
