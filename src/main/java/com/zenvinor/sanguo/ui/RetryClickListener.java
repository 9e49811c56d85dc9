/*
 * On any click, closes infoDialog through dismissDialogOrPopup, the same single step
 * ReloadClickListener takes.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener implements OnClickListener{
	final QiYuActivity activity;

	 RetryClickListener(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public void onClick(View v) {
		activity.dismissDialogOrPopup(activity.infoDialog);
	}

}
