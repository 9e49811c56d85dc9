/*
 * Moves the activity's pager to the page named by the clicked indicator's tag, then calls
 * getDeviceId2; it does nothing while diziList is null.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

class PageIndicatorClickListener implements View.OnClickListener {
    final ZhenRongDialogActivity activity;

    PageIndicatorClickListener(ZhenRongDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if ( activity.diziList != null )
        {
            // The tag is parsed from its string form, so any tag whose text is an integer works;
            // currentPage is updated before the range check.
            int tag = Integer.valueOf(v.getTag().toString());
            activity.currentPage = tag;
            int totalSlots = activity.diziList.size();
            int totalCount = totalSlots;
            if (activity.showAllMode) {
                totalCount = totalSlots + 1;
            }
            // The upper bound is the disciple count, plus one in showAllMode; for example, four
            // disciples with showAllMode allow pages up to 5.
            if (activity.currentPage <= totalCount) {
                activity.pager.setCurrentItem(activity.currentPage);
                activity.getDeviceId2();
            }
        }

    }

}
