/*
 * Dialog button handler that closes the dialog first and then empties the activity's search text
 * field.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;

class AddFriendClearListener implements DialogInterface.OnClickListener {

	final AddFriendActivity activity;
	
	AddFriendClearListener(AddFriendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.searchText.setText("");
	}

}
