package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one skill row's child views so getView looks them up once per inflated row.
 */
class MiJiViewHolder {
	TextView titleText;
	TextView nameText;
	TextView levelText;
	TextView progressText;
	ImageView iconView;
	Button actionButton;
	ImageView bgIconView;

	final MiJiAdapter adapter;

	MiJiViewHolder(MiJiAdapter adapter) {
		this.adapter = adapter;
	}
}
