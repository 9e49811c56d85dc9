/*
 * Animation end listener that chains the next step on ShouTuActivity. Its effect string chooses
 * the follow-up: 1 shows the result, 2 starts recruiting, 3 plays the enter animation, and any
 * other value plays the next step.
 */
package com.zenvinor.sanguo.ui;

import android.view.animation.Animation;

import com.zenvinor.sanguo.util.GameUtils;

class ShouTuAnimationListener implements Animation.AnimationListener {

	final ShouTuActivity activity;
    private int index;
    private String effect;

    public ShouTuAnimationListener(ShouTuActivity shoutuactivity, int i)
    {
        super();
        effect = "0";
        activity = shoutuactivity;
        index = i;
    }

    public ShouTuAnimationListener(ShouTuActivity shoutuactivity, String s)
    {
        super();
        effect = "0";
        activity = shoutuactivity;
        effect = s;
    }

    public void onAnimationEnd(Animation animation)
    {
        switch(GameUtils.parseIntSafe(effect))
        {
        default:
        	// Steps wrap modulo 6, so index 5 continues with step 0. The String constructor leaves
        	// index at 0, so that path plays step 1.
        	activity.playStep((index + 1) % 6);
            break;

        case 2:
        	activity.startRecruitFlow();
            break;

        case 1:
        	activity.showResult();
            break;

        case 3:
        	activity.playEnterAnimation();
            break;
        }
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
