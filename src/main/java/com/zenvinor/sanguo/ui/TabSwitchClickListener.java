/*
 * Each instance keeps the tab index given at construction, and a click switches activity.viewPager
 * to that page.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

class TabSwitchClickListener implements OnClickListener {
	final QiYuActivity activity;

	public TabSwitchClickListener(QiYuActivity activity,int s) {
		this.activity = activity;
		tabIndex = 0;
		tabIndex = s;
	}

	private int tabIndex;

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);
	}

}
