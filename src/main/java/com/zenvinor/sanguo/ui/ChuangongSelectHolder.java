/*
 * Holds the views of one selection row so the adapter looks them up once per inflated row rather
 * than on every bind.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class ChuangongSelectHolder {

	final ChuangongSelectActivity activity;
	ImageView portrait, badge, checkBox;
	TextView nameText, statusText, levelText, titleText, extraText;
	
	public ChuangongSelectHolder(ChuangongSelectActivity activity) {
		this.activity = activity;
	}
}
