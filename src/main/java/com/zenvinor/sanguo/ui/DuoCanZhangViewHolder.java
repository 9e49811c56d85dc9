/*
 * Keeps one row's views, including three portrait, frame-image and FrameLayout slots numbered 1 to
 * 3, so the adapter finds them once per inflated row.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class DuoCanZhangViewHolder {

	final DuoCanZhangAdapter adapter;
	//抢
	Button actionButton;
	//残章
	TextView reserveText;
	//等级
	TextView levelText;
	//名称
	TextView nameText;
	//武将
	ImageView portrait1, portrait2, portrait3;
	//背景（头像框）
	ImageView nation1, nation2, nation3;
	//layout
	FrameLayout frame1, frame2, frame3;
	
	DuoCanZhangViewHolder(DuoCanZhangAdapter adapter) {
		this.adapter = adapter;
	}
}
