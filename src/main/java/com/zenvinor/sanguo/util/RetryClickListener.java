/*
 * OK button of the update confirmation dialog: dismisses it and sends 301 to updateHandler, which
 * starts the download thread.
 */
package com.zenvinor.sanguo.util;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	RetryClickListener(UpdateChecker checker) {
		owner = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.updateHandler.sendEmptyMessage(301);
	}
}
