package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.TextView;

/**
 * View holder for one FriendListAdapter row, caching its four child views.
 */
class TextButtonHolder {
	final FriendListAdapter owner;
	TextView infoText;
	Button actionButton;
	TextView nameText;
	TextView timeText;

	TextButtonHolder(FriendListAdapter owner) {
		this.owner = owner;
	}
}
