/*
 * When the switching animation ends, lights the one of three hat images picked by the activity's
 * currentIndex and shows the other two in their off state; start and repeat do nothing.
 */
package com.zenvinor.sanguo.ui;

import android.view.animation.Animation;

import com.zenvinor.sanguo.R;

class DiziAnimationListener implements Animation.AnimationListener {
	final ChooseDiziActivity activity;
	
	DiziAnimationListener(ChooseDiziActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {

		// 0 lights the left (yellow) image, 1 the center (white) and 2 the right (black); any
		// other index leaves all three images unchanged.
		if (activity.currentIndex == 0) {
			activity.leftImage
					.setImageResource(R.drawable.dizi_screen_on_yellow_hat);
			activity.centerImage
					.setImageResource(R.drawable.dizi_screen_off_white_hat);
			activity.rightImage
					.setImageResource(R.drawable.dizi_screen_off_black_hat);
		} else if (activity.currentIndex == 1) {
			activity.leftImage
					.setImageResource(R.drawable.dizi_screen_off_yellow_hat);
			activity.centerImage
					.setImageResource(R.drawable.dizi_screen_on_white_hat);
			activity.rightImage
					.setImageResource(R.drawable.dizi_screen_off_black_hat);
		} else if (activity.currentIndex == 2) {
			activity.leftImage
					.setImageResource(R.drawable.dizi_screen_off_yellow_hat);
			activity.centerImage
					.setImageResource(R.drawable.dizi_screen_off_white_hat);
			activity.rightImage
					.setImageResource(R.drawable.dizi_screen_on_black_hat);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
