/*
 * When the animation it listens to ends, it makes levelInfoLayout visible and starts the second
 * animation given to it on that layout, so one animation leads into the next.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.animation.Animation;

class ReplayAnimationListener implements Animation.AnimationListener {
    final LevelUpActivity activity;
    private final Animation animation;

    ReplayAnimationListener(LevelUpActivity levelupactivity, Animation animation1) {
        activity = levelupactivity;
        animation = animation1;
    }

    @Override
    public void onAnimationEnd(Animation animation2) {
        activity.levelInfoLayout.setVisibility(View.VISIBLE);
        activity.levelInfoLayout.setAnimation(animation);
        animation.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation2) {
    }

    @Override
    public void onAnimationStart(Animation animation2) {
    }
}
