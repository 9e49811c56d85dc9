/*
 * Sequences the fight-result screen's rank image after its panel animation. The image is hidden
 * while panelAnimation runs, and when that animation ends it is shown and faded in with
 * fadeAnimation. Both callbacks ignore every other animation.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.animation.Animation;

class FightFinishAnimationListener implements
		android.view.animation.Animation.AnimationListener {

	final FightFinishActivity activity;

	FightFinishAnimationListener(FightFinishActivity flag) {
		this.activity = flag;
	}

	public void onAnimationEnd(Animation animation) {
		if (animation == this.activity.panelAnimation) {
			this.activity.rankImage.setVisibility(View.VISIBLE);
			this.activity.rankImage
					.startAnimation(this.activity.fadeAnimation);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		if (animation == this.activity.panelAnimation) {
			this.activity.rankImage.setVisibility(View.GONE);
		}
	}
}
