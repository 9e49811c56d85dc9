/*
 * Handles clicks on the dice screen of LianMengQiFuActivity by view id, and plays a sound effect
 * first for every click. Two buttons step activity.betAmount by 10 and echo it into goldText.
 * Three buttons record bettingChoice and highlight the pressed one, one button starts both dice
 * animations and calls placeBet, and one returns to LianMengDaDingActivity inside the parent
 * group. All state lives on the activity, so the choice set here is what the roll case checks
 * later.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

class LianMengQiFuClickListener implements View.OnClickListener {
    final LianMengQiFuActivity activity;

    LianMengQiFuClickListener(LianMengQiFuActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        switch (v.getId()) {
            case 2131101569:
                // The check runs before subtracting, so 20 becomes 10 and 10 stays; starting from
                // a multiple of 10, the amount never drops below 10.
                if (this.activity.betAmount > 10) {
                    this.activity.betAmount = this.activity.betAmount - 10;
                    this.activity.goldText.setText(new StringBuilder(String.valueOf(this.activity.betAmount)).toString());
                    return;
                }
                return;
            case 2131101571:
                // The check runs before adding, so 90 becomes 100 and 100 stays unchanged.
                if (this.activity.betAmount < 100) {
                    this.activity.betAmount = this.activity.betAmount + 10;
                    this.activity.goldText.setText(new StringBuilder(String.valueOf(this.activity.betAmount)).toString());
                    return;
                }
                return;
            case 2131101574:
                // Each choice button gives itself background 2130837596 and the other two
                // 2130837600, so only the last pressed choice stands out.
                this.activity.bettingChoice = "大";
                this.activity.choiceButton1.setBackgroundResource(2130837596);
                this.activity.choiceButton2.setBackgroundResource(2130837600);
                this.activity.choiceButton3.setBackgroundResource(2130837600);
                return;
            case 2131101575:
                this.activity.bettingChoice = "豹子";
                this.activity.choiceButton2.setBackgroundResource(2130837596);
                this.activity.choiceButton1.setBackgroundResource(2130837600);
                this.activity.choiceButton3.setBackgroundResource(2130837600);
                return;
            case 2131101576:
                this.activity.bettingChoice = "小";
                this.activity.choiceButton3.setBackgroundResource(2130837596);
                this.activity.choiceButton2.setBackgroundResource(2130837600);
                this.activity.choiceButton1.setBackgroundResource(2130837600);
                return;
            case 2131101577:
                // A roll needs a choice and at least one remaining remainingBets; each failure shows a
                // toast and returns.
                if (this.activity.bettingChoice == null) {
                    this.activity.showToast((Context) this.activity, "请选择一项！");
                    return;
                } else if (this.activity.remainingBets <= 0) {
                    this.activity.showToast((Context) this.activity, "祈福次数已用完，可去商店购买股子!");
                    return;
                } else {
                    SoundManager.playSoundEffectThree();
                    // roll the two dice animations
                    this.activity.leftDice.setBackgroundResource(2130968660);
                    this.activity.rightDice.setBackgroundResource(2130968661);
                    // getBackground is cast to AnimationDrawable, so both resources set above must
                    // be animation drawables; the references are kept on the activity.
                    this.activity.leftAnimation = (AnimationDrawable) this.activity.leftDice.getBackground();
                    this.activity.rightAnimation = (AnimationDrawable) this.activity.rightDice.getBackground();
                    this.activity.leftAnimation.start();
                    this.activity.rightAnimation.start();
                    // placeBet runs only if the first animation reports running right after
                    // start().
                    if (this.activity.leftAnimation.isRunning()) {
                        this.activity.placeBet();
                        return;
                    }
                    return;
                }
            case 2131101578:
                // The current child is cleared before LianMengDaDingActivity is started under the
                // name "LianMengDaDingActivity" with FLAG_ACTIVITY_CLEAR_TOP.
                this.activity.parentGroup.clearCurrent();
                // Extras object1 and object2 carry the alliance and member info.
                Intent intent = new Intent(this.activity, LianMengDaDingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("object1", this.activity.allianceInfo);
                intent.putExtra("object2", this.activity.playerInfo4);
                this.activity.parentGroup.startChildActivity("LianMengDaDingActivity", intent);
                return;
            // Unknown ids only get the sound effect played above.
            default:
                return;
        }
    }
}
