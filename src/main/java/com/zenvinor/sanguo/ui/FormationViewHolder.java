/*
 * DiziGridAdapter fills all ten references when it inflates a cell. slotFrame serves skills,
 * equipment and titles, while emptyFrame, progressBar, statusIcon and tagText serve Kismet places.
 */
package com.zenvinor.sanguo.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * DiziGridAdapter 使用的视图缓存容器，避免每次滚动时都重新 inflate 布局并 findViewById。
 * 存放列表项中的所有子 View 引用，可通过 tag 直接复用。
 */
class FormationViewHolder {

	final DiziGridAdapter adapter;

	FormationViewHolder(DiziGridAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView background;
	ImageView icon;
	TextView nameText;
	ImageView lockIcon;
	TextView levelText;
	FrameLayout slotFrame;
	FrameLayout emptyFrame;
	ProgressBar progressBar;
	ImageView statusIcon;
	TextView tagText;
}
