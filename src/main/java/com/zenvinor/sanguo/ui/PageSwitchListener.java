/*
 * Moves the FuBen activity's viewPager to a fixed page when tapped.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

class PageSwitchListener implements View.OnClickListener {
	final FuBenActivity activity;
    public PageSwitchListener(FuBenActivity fuBenActivity, int page) {
		activity = fuBenActivity;
		this.page = page;
	}

	/**
	 * This initializer runs before the constructor body, so the page passed in still wins.
	 */
	private int page = 0;


    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(page);
    }
}
