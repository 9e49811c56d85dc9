package com.zenvinor.sanguo.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages are prebuilt views kept for the adapter's whole life. Each page object is the view itself,
 * which is why isViewFromObject compares identity.
 */
public class ZhenRongDialogActivity$MyViewPagerAdapter extends PagerAdapter
{

    private List pages;
    final ZhenRongDialogActivity activity;

    public ZhenRongDialogActivity$MyViewPagerAdapter(ZhenRongDialogActivity activity, List list)
    {
        super();
        this.activity = activity;
        pages = list;
    }

    /**
     * Only detaches the view. The view stays in pages, so scrolling back re-adds the same
     * instance.
     */
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View)pages.get(i));
    }

    public int getCount()
    {
        return pages.size();
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        viewgroup.addView((View)pages.get(i), 0);
        return pages.get(i);
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }
}
