/*
 * Click handler that, for any view it is attached to, asks the bound BaoGuoActivity to show its
 * pending dialog.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

class BaoGuoBackListener implements View.OnClickListener {
	final BaoGuoActivity activity;

	BaoGuoBackListener(BaoGuoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showPendingDialog();
	}
}
