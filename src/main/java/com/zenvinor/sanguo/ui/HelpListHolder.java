/*
 * Holds the title and content views of one help row and is kept as the row view's tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.TextView;

class HelpListHolder {
	TextView contentView;
	TextView titleView;
	final HelpListAdapter adapter;
	
	HelpListHolder(HelpListAdapter adapter) {
		this.adapter = adapter;
	}
}
