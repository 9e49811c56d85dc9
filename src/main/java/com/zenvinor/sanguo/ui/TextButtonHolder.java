package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.TextView;

/**
 * View holder for one TextButtonAdapter row, caching its four child views.
 */
class TextButtonHolder {
	final TextButtonAdapter owner;
	TextView infoText;
	Button actionButton;
	TextView nameText;
	TextView timeText;

	TextButtonHolder(TextButtonAdapter owner) {
		this.owner = owner;
	}
}
