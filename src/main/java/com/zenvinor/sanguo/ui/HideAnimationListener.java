/*
 * Animation listener that does its work only when the hide animation ends: it sets the given view
 * to GONE and passes the dialog to the owner's dismissDialogOrPopup. The start and repeat
 * callbacks are empty.
 */
package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final BaseGameActivity owner;
    private final View view;
    private final Dialog dialog;
    
    HideAnimationListener(BaseGameActivity owner, final View view, final Dialog dialog) {
        this.owner = owner;
        this.view = view;
        this.dialog = dialog;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is hidden at the end of the animation, not at its start, so the animation plays
        // on a visible view before the dialog is dismissed.
        view.setVisibility(View.GONE);
        owner.dismissDialogOrPopup(dialog);
    }
}
