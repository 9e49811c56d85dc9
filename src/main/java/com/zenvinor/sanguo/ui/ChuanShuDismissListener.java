/*
 * Dialog button handler; it keeps a reference to the activity, but a click touches only the dialog
 * passed in.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;

/**
 * 点击后只让dialog消失
 * */
class ChuanShuDismissListener implements DialogInterface.OnClickListener {
	final ChuanShuActivity activity;
	ChuanShuDismissListener(ChuanShuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
