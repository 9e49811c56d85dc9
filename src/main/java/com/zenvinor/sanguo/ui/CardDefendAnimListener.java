/*
 * Mirrors CardAttackAnimListener for a right attack that lands on a left-hand card. It waits for
 * rightAttackAnim to end, stores the run animation in leftAnim, updates health with false and
 * decrements leftRemaining. The fadeAnim stage restores the card and writes the value from params.
 * It advances the step only when no value reached "0"; a zero value instead shows and flashes the
 * marker. Unlike the attack listener, the value shown here is never masked with "?".
 */
package com.zenvinor.sanguo.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

class CardDefendAnimListener implements Animation.AnimationListener {
    final FightingActivity1 activity;
    private final ImageView cardImage;
    private final ImageView effectImage;
    private final TextView hpText;
    /**
     * Read by position: params[1] is the kind letter, params[4] holds the comma-separated targets,
     * and params[5] or params[6] hold the values.
     */
    private final String[] params;
    private final TextView valueText;
    private final ImageView marker;

    CardDefendAnimListener(FightingActivity1 activity, ImageView imageView, ImageView imageView2, TextView textView, String[] strArr, TextView textView2, ImageView imageView3) {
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
        // rightAttackAnim and fadeAnim share this listener and are told apart by identity.
        if (animation == activity.rightAttackAnim) {
            activity.showSpriteEffect(this.cardImage, true);
            // pending "0" or "2", or either flag, gives the plain hit. Otherwise the second comma
            // field of pending is the hit code.
            if (activity.isWD || activity.isTR || activity.pending.equals("0") || activity.pending.equals("2")) {
                this.cardImage.setBackgroundResource(R.anim.run);
                activity.leftAnim = (AnimationDrawable) this.cardImage.getBackground();
                activity.leftAnim.setOneShot(true);
                activity.leftAnim.start();
                this.cardImage.startAnimation(activity.shakeAnim);
                this.hpText.setVisibility(View.VISIBLE);
                this.hpText.startAnimation(activity.fadeAnim);
            } else {
                activity.setHitIcon(this.effectImage, activity.pending.split(",")[1]);
                // Code "3" clears the HP text and skips the run animation, but fadeAnim still
                // starts, so the second stage runs.
                if (activity.pending.split("[,]")[1].equals("3")) {
                    this.cardImage.startAnimation(activity.shakeAnim);
                    this.hpText.setText("");
                    this.hpText.startAnimation(activity.fadeAnim);
                    return;
                }
                this.cardImage.setBackgroundResource(R.anim.run);
                activity.leftAnim = (AnimationDrawable) this.cardImage.getBackground();
                activity.leftAnim.setOneShot(true);
                activity.leftAnim.start();
                this.cardImage.startAnimation(activity.shakeAnim);
                this.hpText.setVisibility(View.VISIBLE);
                this.hpText.startAnimation(activity.fadeAnim);
            }
        } else if (animation == activity.fadeAnim) {
            this.hpText.setVisibility(View.GONE);
            // leftAnim may be null if no run animation has been started on this side.
            if (activity.leftAnim != null) {
                activity.leftAnim.stop();
            }
            this.cardImage.setBackgroundResource(R.drawable.card_cell_bg);
            if (this.params[1].equals("P")) {
                // Written without the isTR/isWD "?" mask used by the attack listener.
                this.valueText.setText(this.params[5]);
                if (this.params[5].equals("0")) {
                    this.marker.setVisibility(View.VISIBLE);
                    // Only flashViews[0] gets effectAnim, which is this marker only if the list
                    // was empty.
                    activity.flashViews.add(this.marker);
                    ((ImageView) activity.flashViews.get(0)).startAnimation(activity.effectAnim);
                    // When a card's value reaches "0", leftRemaining goes down and updateHighlight
                    // runs before the step is held back.
                    activity.leftRemaining = activity.leftRemaining - 1;
                    activity.updateHighlight();
                    hasTie = true;
                } else {
                    hasTie = false;
                }
            } else if (this.params[1].equals("D")) {
                this.valueText.setText(this.params[6]);
                if (this.params[6].equals("0")) {
                    this.marker.setVisibility(View.VISIBLE);
                    activity.flashViews.add(this.marker);
                    ((ImageView) activity.flashViews.get(0)).startAnimation(activity.effectAnim);
                    activity.leftRemaining = activity.leftRemaining - 1;
                    activity.updateHighlight();
                    hasTie = true;
                } else {
                    hasTie = false;
                }
            } else if (this.params[1].equals("Q")) {
                // For "Q", params[4] and params[6] are comma lists paired by index. Any "0" value
                // sets hasTie and suppresses advanceStep.
                String[] targetParts = this.params[4].split("[,]");
                String[] valueParts = this.params[6].split("[,]");
                hasTie = false;
                for (int partIndex = 0; partIndex < targetParts.length; partIndex++) {
                    activity.updateHealth(false, targetParts[partIndex], valueParts[partIndex]);
                    if (valueParts[partIndex].equals("0")) {
                        hasTie = true;
                    }
                }
            }
            if (!hasTie) {
                activity.advanceStep();
            }
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
