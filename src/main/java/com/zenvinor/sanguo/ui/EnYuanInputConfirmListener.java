/*
 * Copies the text typed into a dialog's EditText into the activity's messageInput, then dismisses
 * the dialog. The message can then be sent from that field.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class EnYuanInputConfirmListener implements DialogInterface.OnClickListener {

	final EnYuanActivity activity;
	private final EditText input;

	EnYuanInputConfirmListener(EnYuanActivity activity1, EditText editText) {
		this.activity = activity1;
		this.input = editText;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.messageInput.setText(this.input.getText().toString());
		dialog.dismiss();
	}
}
