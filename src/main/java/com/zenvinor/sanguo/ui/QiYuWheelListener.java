/*
 * Drives the lucky-draw wheels before and after a spin. When a spin starts, the lottery button is
 * disabled. When a wheel stops, it re-enables the button, shows the mammon result and counts the
 * draw. It then fetches the next cost tier, shows the hidden panel and updated texts, and puts all
 * five wheels back to item 0.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.wheel.WheelView;

class QiYuWheelListener implements com.zenvinor.sanguo.wheel.WheelScrollListener{
	final QiYuActivity activity;

	 QiYuWheelListener(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.lotteryButton.setClickable(true);
		activity.lotteryButton.setBackgroundResource(R.drawable.ll_start_normal);
		activity.showGoldChangeDialog(activity.mammonResult);
		int draws = activity.dayCount;
		draws++;
		activity.dayCount = draws;
		// The cost is looked up from the raised count, so the next bt_luckdrawn click checks the
		// price of the following draw.
		activity.nextCost = activity.getSpendTier(draws);

		// Undoes the GONE set when the draw began.
		activity.wheelLayout.setVisibility(View.VISIBLE);

		// Chances left are 5 minus draws done, e.g. 2 after the third draw, matching the dayCount
		// 5 stop in QiYuButtonClickListener.
		activity.tipText.setText("财神显灵3天，元宝变元宝！你还有" + (5 - draws)
						+ "次机会");

		activity.goldText.setText(new StringBuilder(String.valueOf(activity.nextCost))
				.toString());
		activity.balanceText.setText(new StringBuilder(String.valueOf(activity.goldCount))
				.toString());

		activity.wheel1.setCurrentItem(0);
		activity.wheel2.setCurrentItem(0);
		activity.wheel3.setCurrentItem(0);
		activity.wheel4.setCurrentItem(0);
		activity.wheel5.setCurrentItem(0);
	
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.lotteryButton.setClickable(false);
		activity.lotteryButton.setBackgroundResource(R.drawable.ll_start_pressed);
	}

}
