/*
 * Holds one row's title, description, price, icon, buy and use views, plus the BaoGuoListAdapter
 * it belongs to; it has no behaviour of its own.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2 {

	TextView titleView;
	TextView descriptionView;
	TextView priceView;
	ImageView iconView;
	Button buyButton;
	Button useButton;
final BaoGuoListAdapter adapter;

	 ViewHolder2(BaoGuoListAdapter adapter)
	 {
	 	this.adapter = adapter;
	 }
	
}
