/*
 * Plays the click sound on every click. If highlight is set and the listener has not fired yet, it
 * locks the button, changes its background and opens the result screen. If highlight is not set,
 * it shows the need_two_roles message. When highlight is set but the listener has already fired, a
 * click only plays the sound.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

class StartBattleClickListener implements View.OnClickListener {
    final FightingActivity1 activity;
    /**
     * Starts true and is only ever set false, so openResultActivity runs at most once per
     * listener.
     */
    boolean clicked;

    StartBattleClickListener(FightingActivity1 fightingActivity) {
        this.activity = fightingActivity;
        this.clicked = true;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SoundManager.playSoundEffectOne();
        if (activity.highlight && this.clicked) {
            this.clicked = false;
            // The button is made both unclickable and disabled before the result screen opens.
            activity.button.setClickable(false);
            activity.button.setEnabled(false);
            activity.button.setBackgroundResource(R.drawable.chongdie);
            activity.openResultActivity();
            return;
        }
        if (!activity.highlight) {
            activity.showToastRes((Context) activity, R.string.need_two_roles);
        }
    }
}
