/*
 * Handles the negative button of the update confirmation dialog: sends 304 to the owner's
 * uiHandler, then dismisses the dialog.
 */
package com.zenvinor.sanguo.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	CancelClickListener(UpdateChecker checker) {
		owner = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.uiHandler.sendEmptyMessage(304);
		dialog.dismiss();
	}
}
