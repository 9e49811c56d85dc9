/*
 * Dialog key listener that always returns true, so every key, back included, is consumed before
 * the dialog can act on it.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** 首页对话框按键拦截 */
class ShouYeKeyListener implements DialogInterface.OnKeyListener {
	final ShouYeActivity activity;
	ShouYeKeyListener(ShouYeActivity shouYeActivity) {
		activity = shouYeActivity;
	}
	public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {

		return true;
	}
}
