/*
 * Animation listener that refreshes the home activity's cards through updateCards when an
 * animation ends; start and repeat do nothing.
 */
package com.zenvinor.sanguo.ui;

import android.view.animation.Animation;

/** 设置首页头像框显示 */
class ShouYeAnimationListener implements Animation.AnimationListener {
	final ShouYeActivity activity;
	ShouYeAnimationListener(ShouYeActivity shouYeActivity) {
		activity = shouYeActivity;
	}
	public void onAnimationEnd(Animation arg0) {
		
		((ShouYeActivity) activity).updateCards();
	}
	public void onAnimationRepeat(Animation arg0) {

	}
	public void onAnimationStart(Animation arg0) {

	}
}
