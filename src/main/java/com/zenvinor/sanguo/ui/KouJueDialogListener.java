/*
 * Calls the KouJue activity's sendUpdate when any dialog button is clicked, ignoring which button
 * it was.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;

class KouJueDialogListener implements DialogInterface.OnClickListener {
	final KouJueActivity activity;
	KouJueDialogListener(KouJueActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.sendUpdate();

	}
}
