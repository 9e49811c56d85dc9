package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches an exchange row's child views so getView looks them up once per inflated row.
 */
class ExchangeViewHolder {
	ImageView iconView;
	ImageView backgroundView;
	TextView titleView;
	TextView descView;
	TextView valueView;
	Button actionButton;

	final ExchangeAdapter adapter;

	ExchangeViewHolder(ExchangeAdapter adapter) {
		this.adapter = adapter;
	}
}
