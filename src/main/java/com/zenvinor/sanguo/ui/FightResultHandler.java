/*
 * Reacts to messages from the surface animation. Every message first clears damageText. Code 2
 * stops there and code 1 refreshes the surface. Any other code hides the surface and continues by
 * animType: 2 shows damage for each attack part, 3 or 4 animates a hit on one row's left or right
 * cell, and 1 shows the winner icon and resumes playStep. Other animType values do nothing more
 * after the surface is hidden.
 */
package com.zenvinor.sanguo.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.GameUtils;

class FightResultHandler extends Handler {
    final FightingActivity1 activity;

    FightResultHandler(FightingActivity1 activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Cleared for every message, including code 2, which does nothing else.
        activity.damageText.setText("");
        if (message.what == 2) {
            return;
        }
        if (message.what == 1) {
            activity.surfaceView.refresh();
            return;
        }
        // Only codes other than 1 and 2 reach here, and they always hide the surface before any
        // card animation.
        activity.surfaceView.setVisibility(View.GONE);
        TextView textView;
        ImageView imageView;
        ImageView imageView2;
        if (activity.animType == 2) {
            // attackParts and damageParts are paired by index, so damageParts needs at least as
            // many entries.
            for (int frameIndex = 0; frameIndex < activity.attackParts.length; frameIndex++) {
                activity.showDamage(activity.attackParts[frameIndex], activity.damageParts[frameIndex]);
            }
        } else if (activity.animType == 3 || activity.animType == 4) {
            View view;
            // Side 2 takes the row from rightList and any other side takes it from leftList, both
            // at currentIndex.
            if (activity.side == 2) {
                view = activity.rightList.getChildAt(activity.currentIndex);
            } else {
                view = activity.leftList.getChildAt(activity.currentIndex);
            }
            // A left attack animates the right-hand views of the row and keeps the run animation
            // in rightAnim, which CardAttackAnimListener's fadeAnim branch stops. Otherwise the
            // left-hand views and leftAnim are used.
            if (activity.isLeftAttack) {
                textView = (TextView) view.findViewById(R.id.card_cell_right_damage);
                imageView = (ImageView) view.findViewById(R.id.card_cell_right_sprite);
                imageView2 = (ImageView) view.findViewById(R.id.hit);
                // This is the same test as in CardAttackAnimListener: either flag or pending
                // "0"/"2" gives the plain hit, and otherwise the second comma field of pending
                // picks the hit icon.
                if (activity.isWD || activity.isTR || activity.pending.equals("0") || activity.pending.equals("2")) {
                    imageView.setBackgroundResource(R.anim.run);
                    activity.rightAnim = (AnimationDrawable) imageView.getBackground();
                    activity.rightAnim.setOneShot(true);
                    activity.rightAnim.start();
                    imageView.startAnimation(activity.shakeAnim);
                    textView.setVisibility(View.VISIBLE);
                    textView.startAnimation(activity.fadeAnim);
                    return;
                }
                activity.setHitIcon(imageView2, activity.pending.split(",")[1]);
                // Hit code "3" empties the damage text and skips the run animation, but still
                // fades, so the fadeAnim listener runs.
                if (activity.pending.split("[,]")[1].equals("3")) {
                    imageView.startAnimation(activity.shakeAnim);
                    textView.setText("");
                    textView.startAnimation(activity.fadeAnim);
                    return;
                }
                imageView.setBackgroundResource(R.anim.run);
                activity.rightAnim = (AnimationDrawable) imageView.getBackground();
                activity.rightAnim.setOneShot(true);
                activity.rightAnim.start();
                imageView.startAnimation(activity.shakeAnim);
                textView.setVisibility(View.VISIBLE);
                textView.startAnimation(activity.fadeAnim);
                return;
            }
            textView = (TextView) view.findViewById(R.id.card_cell_left_damage);
            imageView = (ImageView) view.findViewById(R.id.card_cell_left_sprite);
            imageView2 = (ImageView) view.findViewById(R.id.card_cell_left_hit);
            // Unlike the right-hand branch, this test does not check isWD, so isWD alone does not
            // skip the hit-icon path on the left side.
            if (activity.isTR || activity.pending.equals("0") || activity.pending.equals("2")) {
                imageView.setBackgroundResource(R.anim.run);
                activity.leftAnim = (AnimationDrawable) imageView.getBackground();
                activity.leftAnim.setOneShot(true);
                activity.leftAnim.start();
                imageView.startAnimation(activity.shakeAnim);
                textView.setVisibility(View.VISIBLE);
                textView.startAnimation(activity.fadeAnim);
                return;
            }
            activity.setHitIcon(imageView2, activity.pending.split(",")[1]);
            // As on the right side, code "3" shakes and fades without the run animation.
            if (activity.pending.split("[,]")[1].equals("3")) {
                imageView.startAnimation(activity.shakeAnim);
                textView.setText("");
                textView.startAnimation(activity.fadeAnim);
                return;
            }
            imageView.setBackgroundResource(R.anim.run);
            activity.leftAnim = (AnimationDrawable) imageView.getBackground();
            activity.leftAnim.setOneShot(true);
            activity.leftAnim.start();
            imageView.startAnimation(activity.shakeAnim);
            textView.setVisibility(View.VISIBLE);
            textView.startAnimation(activity.fadeAnim);
        } else if (activity.animType == 1) {
            // vig has the form "left#right". For example, "12#9" shows leftIcon, while a tie or
            // a lower left score shows rightIcon.
            String[] scoreParts = activity.pkInfo.vig.split("[#]");
            if (GameUtils.parseIntSafe(scoreParts[0]) > GameUtils.parseIntSafe(scoreParts[1])) {
                activity.leftIcon.setVisibility(View.VISIBLE);
            } else {
                activity.rightIcon.setVisibility(View.VISIBLE);
            }
            // After the winner icon is shown, the battle resumes at the current stepIndex.
            activity.playStep(activity.stepIndex);
        }
    }
}
