/*
 * Holds the views of one piece cell; LilianEquipAdapter and LilianItemAdapter fill it and store it
 * as the cell's tag.
 */
package com.zenvinor.sanguo.ui;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class LilianViewHolder {
	public FrameLayout frame;
	public ImageView icon;
	public ImageView background;
	public TextView nameLabel;
	public ImageButton upgradeButton;
	public TextView countLabel;
}
