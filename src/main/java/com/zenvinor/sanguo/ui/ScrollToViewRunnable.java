package com.zenvinor.sanguo.ui;

import android.view.View;

/**
 * 布局完成后把大关标签栏滚到选中标签（其标记图所在的那一格）。
 */
class ScrollToViewRunnable implements Runnable {
	final JiangHuActivity activity;
	private final View view;

	ScrollToViewRunnable(JiangHuActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		activity.teamScroll.scrollTo(((View) view.getParent()).getLeft(), 0);
	}
}
