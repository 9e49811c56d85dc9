/*
 * Cancels the owner's confirmDialog and sets the field to null, then finishes the owner activity
 * only when this listener was built with finishOnClick true.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BaseGameActivity owner;
    private final boolean finishOnClick;
    
    DismissClickListener(BaseGameActivity owner, boolean finishOnClick){
        this.owner = owner;
        this.finishOnClick = finishOnClick;
    }
    
    @Override
    public void onClick(View v) {
        owner.confirmDialog.cancel();
        owner.confirmDialog = null;
        if (finishOnClick) {
            owner.finish();
        }
    }
}
