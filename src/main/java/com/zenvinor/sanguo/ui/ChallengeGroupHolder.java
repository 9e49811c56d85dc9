/*
 * Caches the views of one barrier group header, filled in by JiangHuExpandAdapter.getGroupView.
 */
package com.zenvinor.sanguo.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChallengeGroupHolder {
	RelativeLayout rootLayout;
	TextView titleText;
	ImageView star3;
	ImageView iconImage;
	TextView actionText;
	ImageView star1;
	ImageView star2;
	ImageView completeMark;
	final JiangHuExpandAdapter adapter;
	ChallengeGroupHolder(JiangHuExpandAdapter adapter) {
		this.adapter = adapter;
	}
}
