package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one challenge row's child views. The adapter uses them as three frame/portrait pairs:
 * (avatarView2, avatarView1), (avatarBg2, avatarBg1) and (avatarView3, statusIcon1).
 */
class ChallengeViewHolder {
	LinearLayout rootLayout;
	TextView nameText;
	TextView timeText;
	TextView subText;
	TextView scoreText;
	TextView levelText;
	LinearLayout refreshLayout;
	TextView refreshTitleText;
	TextView refreshDescText;
	LinearLayout actionLayout;
	ImageView avatarView1;
	ImageView avatarBg1;
	ImageView statusIcon1;
	ImageView avatarView2;
	ImageView avatarBg2;
	ImageView avatarView3;
	Button actionButton;

	final ChallengeListAdapter adapter;

	ChallengeViewHolder(ChallengeListAdapter adapter) {
		this.adapter = adapter;
	}
}
