package com.zenvinor.sanguo.ui;

/**
 * 奇遇界面上方的标签，即TabSwitchClickListener：点击翻到第index页。
 */
class TabClickListener extends TabSwitchClickListener {

	TabClickListener(QiYuActivity activity, int index) {
		super(activity, index);
	}
}
