/*
 * Caches the views of one barrier child row, filled in by JiangHuExpandAdapter.getChildView.
 * ChallengeButtonListener and ChallengeCountWatcher read countInput through this holder, and the
 * row's challengeButton is bound to a listener that receives the same holder.
 */
package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChallengeChildHolder {
	TextView nameText;
	RelativeLayout rootLayout;
	TextView pointText;
	TextView extraText;
	TextView staminaText;
	TextView challengeCountText;
	TextView levelHintText;
	LinearLayout rewardLayout;
	TextView rewardName1;
	TextView rewardName2;
	ImageView rewardIcon1;
	ImageView rewardFrame1;
	ImageView rewardIcon2;
	ImageView rewardFrame2;
	LinearLayout rewardContainer;
	LinearLayout rewardLayout2;
	LinearLayout challengeLayout;
	EditText countInput;
	Button challengeButton;
	TextView costText;
	final JiangHuExpandAdapter adapter;
	ChallengeChildHolder(JiangHuExpandAdapter adapter) {
		this.adapter = adapter;
	}
}
