/*
 * Drives the hit on the right-hand card after a left attack, in two stages keyed on which shared
 * animation ended. When leftAttackAnim ends, it plays a hit effect on the card: a one-shot run
 * animation kept in rightAnim, a shake, and a fading HP text. The hit-icon path leaves out the run
 * animation for hit code "3". When fadeAnim ends, it restores the card, writes the new value from
 * params and either advances the battle or, for a value of "0", shows the marker and counts one
 * fewer remaining right-hand card.
 */
package com.zenvinor.sanguo.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

class CardAttackAnimListener implements Animation.AnimationListener {
    final FightingActivity1 activity;
    private final ImageView cardImage;
    private final ImageView effectImage;
    private final TextView hpText;
    /**
     * Fields are read by position: params[1] is the kind letter, and params[4], params[5] and
     * params[6] hold the targets and values that kind uses.
     */
    private final String[] params;
    private final TextView valueText;
    private final ImageView marker;

    CardAttackAnimListener(FightingActivity1 activity, ImageView imageView, ImageView imageView2, TextView textView, String[] strArr, TextView textView2, ImageView imageView3) {
        this.activity = activity;
        this.cardImage = imageView;
        this.effectImage = imageView2;
        this.hpText = textView;
        this.params = strArr;
        this.valueText = textView2;
        this.marker = imageView3;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        boolean hasTie = false;
        // One listener serves both leftAttackAnim and fadeAnim, and tells them apart by object
        // identity, so the same fadeAnim instance must be used when it is started.
        if (animation == activity.leftAttackAnim) {
            activity.showSpriteEffect(this.cardImage, false);
            // In this case the plain hit is shown. Otherwise pending is read as a comma list whose
            // second field is the hit code. For example "5,3" splits to ["5","3"], so the code is
            // "3".
            if (activity.isWD || activity.isTR || activity.pending.equals("0") || activity.pending.equals("2")) {
                this.cardImage.setBackgroundResource(R.anim.run);
                activity.rightAnim = (AnimationDrawable) this.cardImage.getBackground();
                // Set to one-shot so the frames run once, and kept in rightAnim so the fadeAnim
                // branch can stop it later.
                activity.rightAnim.setOneShot(true);
                activity.rightAnim.start();
                this.cardImage.startAnimation(activity.shakeAnim);
                this.hpText.setVisibility(View.VISIBLE);
                this.hpText.startAnimation(activity.fadeAnim);
            } else {
                activity.setHitIcon(this.effectImage, activity.pending.split("[,]")[1]);
                // Code "3" empties the HP text and skips the run animation, but still starts
                // fadeAnim, so the second stage runs as usual.
                if (activity.pending.split("[,]")[1].equals("3")) {
                    this.hpText.setText("");
                    this.cardImage.startAnimation(activity.shakeAnim);
                    this.hpText.startAnimation(activity.fadeAnim);
                    return;
                }
                this.cardImage.setBackgroundResource(R.anim.run);
                activity.rightAnim = (AnimationDrawable) this.cardImage.getBackground();
                activity.rightAnim.setOneShot(true);
                activity.rightAnim.start();
                this.cardImage.startAnimation(activity.shakeAnim);
                this.hpText.setVisibility(View.VISIBLE);
                this.hpText.startAnimation(activity.fadeAnim);
            }
        } else if (animation == activity.fadeAnim) {
            this.hpText.setVisibility(View.GONE);
            // rightAnim can still be null here when every earlier hit took the code "3" path.
            if (activity.rightAnim != null) {
                activity.rightAnim.stop();
            }
            this.cardImage.setBackgroundResource(R.drawable.card_cell_bg);
            // "P" reads its value from params[5] and "D" reads it from params[6]. Any other letter
            // except "Q" leaves hasTie false and advances the step.
            if (this.params[1].equals("P")) {
                // isTR or isWD only mask the displayed value with "?". The zero check below still
                // uses the real value.
                if (activity.isTR || activity.isWD) {
                    this.valueText.setText("?");
                } else {
                    this.valueText.setText(this.params[5]);
                }
                if (this.params[5].equals("0")) {
                    this.marker.setVisibility(View.VISIBLE);
                    // Only the first entry of flashViews is animated. It is this marker only when
                    // the list was empty before this add.
                    activity.flashViews.add(this.marker);
                    ((ImageView) activity.flashViews.get(0)).startAnimation(activity.effectAnim);
                    // Leaving hasTie true skips advanceStep below. ClearAnimListener empties
                    // flashViews and then calls advanceStep.
                    activity.rightRemaining = activity.rightRemaining - 1;
                    activity.updateHighlight();
                    hasTie = true;
                } else {
                    hasTie = false;
                }
            } else if (this.params[1].equals("D")) {
                if (activity.isTR || activity.isWD) {
                    this.valueText.setText("?");
                } else {
                    this.valueText.setText(this.params[6]);
                }
                if (this.params[6].equals("0")) {
                    this.marker.setVisibility(View.VISIBLE);
                    activity.flashViews.add(this.marker);
                    ((ImageView) activity.flashViews.get(0)).startAnimation(activity.effectAnim);
                    activity.rightRemaining = activity.rightRemaining - 1;
                    activity.updateHighlight();
                    hasTie = true;
                } else {
                    hasTie = false;
                }
            } else if (this.params[1].equals("Q")) {
                // Targets and values are paired by position. For example targets "a,b" with values
                // "3,0" update both entries and set hasTie, because the second value is "0".
                // valueParts needs at least as many entries as targetParts.
                String[] targetParts = this.params[4].split("[,]");
                String[] valueParts = this.params[6].split("[,]");
                hasTie = false;
                for (int partIndex = 0; partIndex < targetParts.length; partIndex++) {
                    activity.updateHealth(true, targetParts[partIndex], valueParts[partIndex]);
                    if (valueParts[partIndex].equals("0")) {
                        hasTie = true;
                    }
                }
            }
            // The step advances here only when no value reached "0".
            if (!hasTie) {
                activity.advanceStep();
            }
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
