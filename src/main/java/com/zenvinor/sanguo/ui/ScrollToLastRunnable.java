/*
 * Scrolls tabScroll sideways to the last tab at (pageData.size() - 1) * tabSize; five pages of
 * width 100 give x = 400.
 */
package com.zenvinor.sanguo.ui;

class ScrollToLastRunnable implements Runnable {
	final QiYuActivity activity;

	ScrollToLastRunnable(QiYuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tabScroll.scrollTo((activity.pageData.size() - 1) * activity.tabSize, 0);
	}

}
