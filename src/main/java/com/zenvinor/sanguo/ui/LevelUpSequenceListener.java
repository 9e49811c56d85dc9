/*
 * Plays the level-up screen's reveal as a chain, with activity.touchState as the step counter.
 * Each time the animation ends, it clears the section just shown and makes the next one visible.
 * It then restarts the same animation object on that section. The attribute section appears only
 * when newValue is greater than oldValue. The last step sets touchState to 5 and leaves the
 * confirm button blinking.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class LevelUpSequenceListener implements Animation.AnimationListener {
    final LevelUpActivity activity;
    /**
     * One Animation object, reused for every section in turn.
     */
    private final Animation animation;

    LevelUpSequenceListener(LevelUpActivity levelupactivity, Animation animation1) {
        activity = levelupactivity;
        animation = animation1;
    }

    @Override
    public void onAnimationEnd(Animation animation2) {
        // Reveal the sections one after another, then make the confirm button blink
        switch (activity.touchState) {
            default:
                // Any other state ends the chain with no new animation started, including 5, which
                // the last step sets.
                return;

            case 0:
                activity.levelInfoLayout.clearAnimation();
                // For example, newValue 3 over oldValue 2 goes 0→1→2→3. Equal values jump from 0
                // to 2, and the attribute section stays hidden.
                if (activity.newValue > activity.oldValue) {
                    activity.attributeLayout.setVisibility(View.VISIBLE);
                    activity.attributeLayout.setAnimation(animation);
                    animation.start();
                    activity.touchState = 1;
                } else {
                    activity.rewardLayout.setVisibility(View.VISIBLE);
                    activity.rewardLayout.setAnimation(animation);
                    animation.start();
                    activity.touchState = 2;
                }
                break;

            case 1:
                activity.attributeLayout.clearAnimation();
                activity.rewardLayout.setVisibility(View.VISIBLE);
                activity.rewardLayout.setAnimation(animation);
                animation.start();
                activity.touchState = 2;
                break;

            case 2:
                activity.rewardLayout.clearAnimation();
                activity.extraLayout.setVisibility(View.VISIBLE);
                activity.extraLayout.setAnimation(animation);
                animation.start();
                activity.touchState = 3;
                break;

            case 3:
                activity.extraLayout.clearAnimation();
                // State 5 goes to the default branch, so any later end callback does nothing.
                activity.touchState = 5;
                activity.confirmButton.setVisibility(View.VISIBLE);
                AlphaAnimation alphaanimation = new AlphaAnimation(0.1F, 1.0F);
                alphaanimation.setDuration(1000L);
                // -1 repeats without end, and mode 2 (REVERSE) fades alpha 0.1→1.0→0.1, one second
                // each way.
                alphaanimation.setRepeatCount(-1);
                alphaanimation.setRepeatMode(2);
                activity.confirmButton.setAnimation(alphaanimation);
                alphaanimation.start();
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation2) {
    }

    @Override
    public void onAnimationStart(Animation animation2) {
    }
}
