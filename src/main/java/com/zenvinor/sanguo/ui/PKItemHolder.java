package com.zenvinor.sanguo.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one fight record row of PKInfoAdapter, kept in the row's tag.
 */
class PKItemHolder {
	TextView resultText;
	TextView indexText;
	TextView bonusText1;
	TextView bonusText2;
	TextView bonusText3;
	TextView costText;
	LinearLayout rewardLayout;
	TextView rewardNameText;
	TextView rewardIcon;
	final PKInfoAdapter adapter;

	PKItemHolder(PKInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
