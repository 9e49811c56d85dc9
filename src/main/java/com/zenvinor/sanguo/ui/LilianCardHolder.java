/*
 * Holds the views of one LilianCardAdapter row: a button, three labels, and three card slots, each
 * with a head icon, a border icon and a frame.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class LilianCardHolder {
	Button actionButton;
	TextView nameLabel;
	TextView levelLabel;
	TextView cardNameLabel;
	ImageView headIcon1;
	ImageView headIcon2;
	ImageView headIcon3;
	ImageView borderIcon1;
	ImageView borderIcon2;
	ImageView borderIcon3;
	FrameLayout slot1;
	FrameLayout slot2;
	FrameLayout slot3;
	final LilianCardAdapter adapter;

	LilianCardHolder(LilianCardAdapter adapter) {
		this.adapter = adapter;
	}
}
