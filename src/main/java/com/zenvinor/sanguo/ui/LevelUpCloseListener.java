/*
 * Plays the click sound and finishes LevelUpActivity, closing the level-up screen from whatever
 * view this is attached to.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

class LevelUpCloseListener implements View.OnClickListener {
    final LevelUpActivity activity;

    LevelUpCloseListener(LevelUpActivity levelupactivity) {
        activity = levelupactivity;
    }

    @Override
    public void onClick(View view) {
        SoundManager.playSoundEffectOne();
        activity.finish();
    }
}
