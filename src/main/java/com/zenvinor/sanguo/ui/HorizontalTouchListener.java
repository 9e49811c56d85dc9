/*
 * On every touch, lets the horizontal scroll view's parent intercept touches again. It returns
 * false, so the event is not consumed and still reaches the view's own handling.
 */
package com.zenvinor.sanguo.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.HorizontalScrollView;

//允许父view 拦截touch
class HorizontalTouchListener implements  OnTouchListener{
	final QiYuActivity activity;

 private final HorizontalScrollView sv;
 
 HorizontalTouchListener(QiYuActivity activity,HorizontalScrollView temp)
 {
 	this.activity = activity;
 	sv = temp;
 }


		@Override
		public boolean onTouch(View v, MotionEvent event) {
			sv.getParent().requestDisallowInterceptTouchEvent(false);
			return false;
		}

	}
