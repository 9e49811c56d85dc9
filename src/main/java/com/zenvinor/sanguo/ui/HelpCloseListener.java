/*
 * Sends the help screen's parent tab back one step through parentTab.goBack when the close view is
 * tapped.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
	final HelpActivity activity;
	HelpCloseListener(HelpActivity helpActivity) {
		activity = helpActivity;
	}

	//退出键
	@Override
	public void onClick(View v) {
		activity.parentTab.goBack();
	}
}
