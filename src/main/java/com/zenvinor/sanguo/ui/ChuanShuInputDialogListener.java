/*
 * Dialog button handler that copies the dialog's EditText contents into the activity's
 * messageInput field and then closes the dialog; no message is sent here.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class ChuanShuInputDialogListener implements DialogInterface.OnClickListener {
	final ChuanShuActivity activity;
	private final EditText input;
	
	ChuanShuInputDialogListener(ChuanShuActivity activity, EditText input)
	{
		this.activity = activity;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.messageInput.setText(input.getText().toString());
		dialog.dismiss();
	}

}
