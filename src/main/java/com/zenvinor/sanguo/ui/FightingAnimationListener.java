/*
 * Drives a two-round fight animation on FightingActivity as a chain of animation callbacks. The
 * end of enterAnimation raises roundIndex and starts the left side's strike and name animation. At
 * roundIndex 1, the end of that name animation starts attackAnimation. The end of attackAnimation
 * raises roundIndex again and starts the right side's strike, and when the name animation ends at
 * roundIndex 2 the activity finishes.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.animation.Animation;

class FightingAnimationListener implements Animation.AnimationListener {

	final FightingActivity activity;

	FightingAnimationListener(FightingActivity fightingActivity) {
		activity = fightingActivity;
	}

	public void onAnimationEnd(Animation animation) {
		if (animation == activity.enterAnimation) {
			this.activity.roundIndex = this.activity.roundIndex + 1;
			this.activity.leftShadow.startAnimation(this.activity.endAnimation);
			this.activity.leftFrames.start();
			this.activity.leftHero.startAnimation(this.activity.strikeAnimation);
			this.activity.leftShadow.setVisibility(View.VISIBLE);
			this.activity.leftName.setVisibility(View.VISIBLE);
			this.activity.leftName.startAnimation(this.activity.leftDeathAnimation);
		} else if ((animation == this.activity.leftDeathAnimation) && (this.activity.roundIndex == 1)) {
			this.activity.leftName.setVisibility(View.GONE);
			this.activity.rightShadow.startAnimation(this.activity.attackAnimation);
		} else if (animation == this.activity.attackAnimation) {
			this.activity.roundIndex = this.activity.roundIndex + 1;
			this.activity.rightSprite.startAnimation(this.activity.strikeAnimation);
			this.activity.effectImage.setVisibility(View.VISIBLE);
			this.activity.effectImage.startAnimation(this.activity.endAnimation);
			this.activity.rightFrames.start();
			this.activity.rightName.setVisibility(View.VISIBLE);
			this.activity.rightName.startAnimation(this.activity.leftDeathAnimation);
		} else if (animation == this.activity.endAnimation) {
			// endAnimation is shared by leftShadow and effectImage, so either one ending hides
			// both.
			this.activity.leftShadow.setVisibility(View.GONE);
			this.activity.effectImage.setVisibility(View.GONE);
		} else {
			if ((animation == this.activity.leftDeathAnimation) && (this.activity.roundIndex == 2))
				this.activity.finish();
			this.activity.rightName.setVisibility(View.GONE);
			this.activity.leftName.setVisibility(View.GONE);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		if ((animation == this.activity.leftDeathAnimation) && (this.activity.roundIndex == 1)) {
			this.activity.leftName.setVisibility(View.VISIBLE);
		} else if ((animation == this.activity.rightDeathAnimation) && (this.activity.roundIndex == 2))
			this.activity.rightName.setVisibility(View.VISIBLE);
	}
}
