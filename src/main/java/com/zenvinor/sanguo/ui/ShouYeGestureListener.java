/*
 * Turns horizontal flings on the home screen into card changes. It moves the activity's
 * centerIndex with wraparound and starts a slide animation on the center card.
 */
package com.zenvinor.sanguo.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import com.zenvinor.sanguo.util.SoundManager;

/** 首页手势滑动监听 */
class ShouYeGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ShouYeActivity activity;
	ShouYeGestureListener(ShouYeActivity shouYeActivity) {
		activity = shouYeActivity;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, 
			float velocityY) {
		SoundManager.playSoundEffectOne();
		// A fling counts when vertical travel is at most 100, horizontal travel is over 50 and
		// horizontal speed is over 100. Only the rightward branch sets this to true; a leftward
		// fling changes the card but returns false.
		boolean funcReturn = false;
		// Any exception, such as from a null start event, is swallowed and the current return
		// value is kept.
		try {
			// 纵向偏移过大时不处理
			if (Math.abs(e1.getY() - e2.getY()) > 100.0F) {
				return false;
			}
			// 向左滑，下一个角色
			if (e1.getX() - e2.getX() > 50.0F
					&& Math.abs(velocityX) > 100.0F) {
				((ShouYeActivity) activity).centerIndex++;
				// Wraps past the last card back to 0. With cardCount 5, index 4 plus one becomes
				// 0.
				if (((ShouYeActivity) activity).centerIndex > ((ShouYeActivity) activity).cardCount - 1) {
					((ShouYeActivity) activity).centerIndex = 0;
				}
				((ShouYeActivity) activity).cardCenter.startAnimation(((ShouYeActivity) activity).slideInAnim);
			}
			// 向右滑，前一个角色
			else if (e2.getX() - e1.getX() > 50.0F
					&& Math.abs(velocityX) > 100.0F) {
				((ShouYeActivity) activity).centerIndex--;
				// Wraps below 0 to the last card. With cardCount 5, index 0 minus one becomes 4.
				if (((ShouYeActivity) activity).centerIndex < 0) {
					((ShouYeActivity) activity).centerIndex = ((ShouYeActivity) activity).cardCount - 1;
				}
				((ShouYeActivity) activity).cardCenter.startAnimation(((ShouYeActivity) activity).slideOutAnim);
				funcReturn = true;
			}
		} catch (Exception e) {
		}
		return funcReturn;
	}
}
