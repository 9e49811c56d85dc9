/*
 * Starts the loading phase once the intro animation ends. It shows the background, removes both
 * row layouts, rebuilds the grids and shows both progress bars. It then starts the background's
 * frame animation and schedules the first progress tick, so that ProgressTickRunnable and
 * ProgressUpdateHandler can drive the bars from there.
 */
package com.zenvinor.sanguo.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;

class LoadingAnimListener implements Animation.AnimationListener {
    final FightingActivity3 activity;

    LoadingAnimListener(FightingActivity3 fightingActivity) {
        this.activity = fightingActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.backgroundImage.setVisibility(View.VISIBLE);
        this.activity.leftContainer.removeView(this.activity.leftRowLayout);
        this.activity.rightContainer.removeView(this.activity.rightRowLayout);
        this.activity.initGrids();
        this.activity.leftProgress.setVisibility(View.VISIBLE);
        this.activity.rightProgress.setVisibility(View.VISIBLE);
        // Only the right bar gets its maximum here, because ProgressUpdateHandler draws it as this
        // total minus the tick progress, so it counts down from full.
        this.activity.rightProgress.setMax(this.activity.rightHpBase + this.activity.rightHpExtra);
        // The background's drawable must be an AnimationDrawable. It is kept in heroAnimation so
        // ProgressTickRunnable can stop it.
        this.activity.heroAnimation = (AnimationDrawable) this.activity.backgroundImage.getDrawable();
        this.activity.heroAnimation.start();
        // The first tick runs 100 ms after the intro ends.
        this.activity.uiHandler.postDelayed(this.activity.updateTask, 100);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
