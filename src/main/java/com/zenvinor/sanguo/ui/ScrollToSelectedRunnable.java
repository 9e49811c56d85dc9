package com.zenvinor.sanguo.ui;

/**
 * 标签栏布局完成后滚到当前大关，每个标签宽136像素。
 */
class ScrollToSelectedRunnable implements Runnable {
	final JiangHuActivity activity;

	ScrollToSelectedRunnable(JiangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.teamScroll.scrollTo(activity.selectedGroup * 136, 0);
	}
}
