/*
 * Positive button of the no-network dialog: dismisses it, then calls the owning activity's
 * restartApp.
 */
package com.zenvinor.sanguo.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	ExitClickListener(UpdateChecker checker) {
		owner = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.restartApp();
	}
}
