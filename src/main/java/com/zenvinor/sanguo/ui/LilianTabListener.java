/*
 * Each instance moves LilianActivity's viewPager to its own tab index when clicked. Page 1 is the
 * exception: it opens only at player level 25 or above, and below that a toast shows the
 * lilian_lv25 string with "25" filled in.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;

class LilianTabListener implements View.OnClickListener {
	final LilianActivity activity;
	private final int tabIndex;
	
	LilianTabListener (LilianActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}
	public void onClick(View v) {
		switch (tabIndex) {
		case 0:
			activity.viewPager.setCurrentItem(0);
			break;
		case 1:
			if (activity.getPlayerLevel() < 25) {
				String tip = activity.getResources().getString(R.string.lilian_lv25);
				tip = String.format(tip, "25");
				
				activity.showToast((Context) activity, tip);
				break;
			} else {
				activity.viewPager.setCurrentItem(1);
				break;
			}
		case 2:
			activity.viewPager.setCurrentItem(2);
			break;
		case 3:
			activity.viewPager.setCurrentItem(3);
		}
	}
}
