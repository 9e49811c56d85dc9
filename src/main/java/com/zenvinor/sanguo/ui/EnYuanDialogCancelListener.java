/*
 * Dialog button handler that only dismisses its dialog; the stored activity is not used in
 * onClick.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;

class EnYuanDialogCancelListener implements DialogInterface.OnClickListener {

	final EnYuanActivity activity;

	EnYuanDialogCancelListener(EnYuanActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
