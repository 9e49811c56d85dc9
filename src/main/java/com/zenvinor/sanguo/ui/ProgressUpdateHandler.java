/*
 * Draws each progress tick and keeps the tick loop going. The left bar shows the tick total and
 * the right bar shows the right-hand total minus it. While arg2 is below 1, it reposts updateTask
 * after 100 ms. Otherwise it hides the bars, grids and background and starts the sprite animator.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressUpdateHandler extends Handler {
    final FightingActivity3 activity;

    ProgressUpdateHandler(FightingActivity3 fightingActivity) {
        this.activity = fightingActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.activity.leftProgress.setProgress(message.arg1);
        // For example, a right-hand total of 80 and arg1 of 30 sets the right bar to 50.
        this.activity.rightProgress.setProgress((this.activity.rightHpBase + this.activity.rightHpExtra) - message.arg1);
        if (message.arg2 < 1) {
            // Reposting here is what keeps ProgressTickRunnable running every 100 ms until arg2
            // reaches 1.
            this.activity.uiHandler.postDelayed(this.activity.updateTask, 100);
            return;
        }
        // Removing pending ticks keeps updateTask from running after the sprite animation starts.
        this.activity.uiHandler.removeCallbacks(this.activity.updateTask);
        this.activity.leftProgress.setVisibility(View.GONE);
        this.activity.rightProgress.setVisibility(View.GONE);
        this.activity.leftGridTop.setVisibility(View.GONE);
        this.activity.leftGridBottom.setVisibility(View.GONE);
        this.activity.rightGridTop.setVisibility(View.GONE);
        this.activity.rightGridBottom.setVisibility(View.GONE);
        this.activity.backgroundImage.setVisibility(View.GONE);
        this.activity.spriteAnimator.play();
    }
}
