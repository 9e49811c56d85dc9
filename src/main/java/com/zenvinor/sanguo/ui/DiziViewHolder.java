package com.zenvinor.sanguo.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one layout_dizi_row's views. DiziAdapter keeps the last one bound in its holder field.
 */
class DiziViewHolder {

	final DiziAdapter adapter;
	//头像
	ImageView portrait;
	//背景(头像框)
	ImageView faction;
	//武将名字
	TextView nameText;
	//武将品级
	TextView rankText;
	//武将等级
	TextView levelText;
	//武将描述
	TextView infoText;
	//武将职衔
	TextView titleText;
	//传承按钮
	Button challengeButton;
	//解救按钮
	Button rescueButton;
	//被传承标签
	TextView tagText;

	DiziViewHolder(DiziAdapter adapter) {
		this.adapter = adapter;
	}
}
