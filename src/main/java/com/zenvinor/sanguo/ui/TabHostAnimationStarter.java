/*
 * Runnable that reads the image view's background as an AnimationDrawable, stores it in the
 * activity's animation field and starts it. The background must be an AnimationDrawable or the
 * cast fails.
 */
package com.zenvinor.sanguo.ui;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

/** 主Tab界面角色动画*/
class TabHostAnimationStarter implements Runnable
{
	private final ImageView view;
	final TabHostActivity activity;

	TabHostAnimationStarter(TabHostActivity tabHostActivity, ImageView imageview)
	{
		activity = tabHostActivity;
		view = imageview;
	}

	public void run()
	{
		activity.animation = (AnimationDrawable) view.getBackground();
		activity.animation.start();
	}
}
