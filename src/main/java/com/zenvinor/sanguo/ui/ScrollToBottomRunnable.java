/*
 * Scrolls the scroll view to the bottom of its content, by the content layout's measured height
 * minus the view's height. Content 800 tall in a 500 view scrolls to 300, and content that fits
 * leaves the position unchanged.
 */
package com.zenvinor.sanguo.ui;

import android.widget.RelativeLayout;
import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable{
	final QiYuActivity activity;

 private final RelativeLayout layout;
 private final ScrollView scrollView;
 
 ScrollToBottomRunnable(QiYuActivity activity,RelativeLayout rl,ScrollView sv)
 {
 	this.activity = activity;
 	layout = rl;
 	scrollView = sv;
 }
 
 
		@Override
		public void run() {
			int offset = layout.getMeasuredHeight()
					- scrollView.getHeight();
			if (offset > 0) {
				scrollView.scrollTo(0, offset);
			}
		}

	}
