/*
 * Caches one relation row's views; EnYuanAdapter builds it when a row is inflated and keeps it in
 * the row's tag for reuse.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class EnYuanViewHolder {

	LinearLayout layout;
	TextView nameView, infoView, statusView, extraView;
	Button actionButton;

	final EnYuanActivity activity;

	EnYuanViewHolder(EnYuanActivity activity1) {
		this.activity = activity1;
	}
}
