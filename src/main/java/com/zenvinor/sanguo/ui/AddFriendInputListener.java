/*
 * Dialog button handler that copies the dialog's typed text into the activity's search field,
 * closes the dialog, and only then starts the friend search.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class AddFriendInputListener implements DialogInterface.OnClickListener {
	final AddFriendActivity activity;
	private final EditText input;
	
	AddFriendInputListener(AddFriendActivity activity, EditText input)
	{
		this.activity = activity;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.searchText.setText(input.getText().toString());
		dialog.dismiss();
		activity.searchFriend();
		
	}
}
