/*
 * Toggles the current general's panel between two grid layouts by installing new DiziGridAdapter
 * instances on the left and right lists and flipping isExpanded and the arrow image. When the
 * current index is past the general list, it shows the title page instead.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

/**
 * 
 * 当点击展开的时候，执行此函数
 *
 */
class ZhenRongToggleClickListener  implements View.OnClickListener{
	final  ZhenRongActivity activity;

	ZhenRongToggleClickListener(ZhenRongActivity activity) {
    	this.activity = activity;
    }

    public void onClick(View v)
    {
        if (ZhenRongActivity.currentIndex < this.activity.diziList.size())
        {
            if (!this.activity.isExpanded)
            {
                // The footer child at index 3 is shown when expanding and hidden when collapsing,
                // but only if the list has a footer and that child exists.
                if ((this.activity.leftList.getFooterViewsCount() > 0) && 
                  (this.activity.leftList.getChildAt(3) != null))
                    this.activity.leftList.getChildAt(3).setVisibility(View.VISIBLE);
                
            	this.activity.arrowView.setImageResource(2130839416);
            }
            else
            {
                if ((this.activity.leftList.getFooterViewsCount() > 0) && 
                  (this.activity.leftList.getChildAt(3) != null))
                    this.activity.leftList.getChildAt(3).setVisibility(View.GONE);
                this.activity.arrowView.setImageResource(2130839415);

            }

            // isExpanded is read before it flips: collapsing installs grid modes 3 and 4, and
            // expanding installs modes 0 and 1, each built for currentDizi.
            if (this.activity.isExpanded)
            {
            	this.activity.isExpanded = false;
            	
            	this.activity.leftAdapter = new DiziGridAdapter(this.activity, this.activity.currentDizi, 3);
            	this.activity.leftList.setAdapter(this.activity.leftAdapter);

            	this.activity.rightAdapter = new DiziGridAdapter(this.activity, this.activity.currentDizi, 4);
            	this.activity.rightList.setAdapter(this.activity.rightAdapter);
            }
            else
            {
            	this.activity.isExpanded = true;
            	this.activity.leftAdapter = new DiziGridAdapter(this.activity, this.activity.currentDizi, 0);
            	this.activity.leftList.setAdapter(this.activity.leftAdapter);
            	
            	this.activity.rightAdapter = new DiziGridAdapter(this.activity, this.activity.currentDizi, 1);
            	this.activity.rightList.setAdapter(this.activity.rightAdapter);
            }

            // The footer is updated only after both new adapters are in place.
            this.activity.updateLeftFooter();
        }
        else
        	this.activity.showTitlePage(this.activity.arrowView);
    }
}
