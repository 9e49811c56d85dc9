/*
 * Counts Back key events on a dialog in the activity's loginState. At any value but 1 the event is
 * counted and passed on; at 1 dismissDialogOrPopup is called, the count returns to 0 and the key
 * is consumed. The event action is not checked, so the down and up events of one press each count.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginKeyListener implements DialogInterface.OnKeyListener {

	LoginKeyListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * FALSE--->需要继续处理返回
	 * TRUE---->已处理完毕
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if (activity.loginState == 1) {
				activity.dismissDialogOrPopup(activity);
				activity.loginState = 0;

				return true;
			}

			activity.loginState++;
		}
		return false;
	}

	final LoginActivity activity;
}
