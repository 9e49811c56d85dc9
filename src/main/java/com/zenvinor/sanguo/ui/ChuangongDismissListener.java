/*
 * Closes the activity's dialog on any click of the view it is attached to.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

class ChuangongDismissListener implements View.OnClickListener {
	final ChuangongActivity activity;
	ChuangongDismissListener(final ChuangongActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View paramView) {
		activity.dialog.dismiss();
	}
}
