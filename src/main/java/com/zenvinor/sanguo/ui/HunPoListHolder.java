/*
 * Caches the avatar, frame, text and button views of one HunPo row so recycled rows skip the
 * lookups.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class HunPoListHolder {
	ImageView avatarView;
	ImageView badgeView;
	TextView nameView, levelView, countView,statusView;
	Button actionButton;
	final HunPoListAdapter adapter;
	
	HunPoListHolder(HunPoListAdapter adapter) {
		this.adapter = adapter;
	}
	

}
