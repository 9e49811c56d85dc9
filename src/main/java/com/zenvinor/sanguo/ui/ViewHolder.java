/*
 * Plain holder for a list row's child views, kept as the row's tag so recycled rows can skip
 * findViewById; each adapter fills only the fields its layout has.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	public TextView title;
	public TextView subtitle;
	public TextView label;
	public TextView price;
	public Button button;
	public ImageView icon;
	public LinearLayout row;
	public ImageView badgeIcon;
	public TextView badge;
	public LinearLayout container;
}
