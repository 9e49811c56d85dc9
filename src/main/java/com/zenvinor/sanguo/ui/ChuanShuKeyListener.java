/*
 * Key handler for a dialog that reports every key as handled.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ChuanShuKeyListener implements DialogInterface.OnKeyListener {
	final ChuanShuActivity activity;
	ChuanShuKeyListener(ChuanShuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		//不响应back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			// Other keys also return true, so the dialog consumes all key events, not only back.
			return true;
		}
	}

}
