/*
 * Defers an effect until an animation finishes. When the animation ends, it clears the damage text
 * and calls playEffect with the row, column, target view and two strings captured when the
 * listener was built.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.animation.Animation;

class DelayedActionAnimListener implements Animation.AnimationListener {
    final FightingActivity1 activity;
    /**
     * row, col, targetView, text and extra are passed unchanged to playEffect.
     */
    private final int row;
    private final int col;
    private final View targetView;
    private final String text;
    private final String extra;

    DelayedActionAnimListener(FightingActivity1 activity, int row, int col, View targetView, String text, String extra) {
        this.activity = activity;
        this.row = row;
        this.col = col;
        this.targetView = targetView;
        this.text = text;
        this.extra = extra;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        activity.damageText.setText("");
        activity.playEffect(row, col, targetView, text, extra);
    }
}
