/*
 * Returning true from onKey marks every key event as handled, so a dialog with this listener
 * ignores all keys, the back key included.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

//屏蔽对话框的所有按键
class KeyConsumeListener implements  OnKeyListener{
	final QiYuActivity activity;

	 KeyConsumeListener(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}

}
