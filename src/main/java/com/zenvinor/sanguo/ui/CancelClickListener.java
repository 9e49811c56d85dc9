/*
 * Cancel action for the menpai flow: closes the dialog, calls cancel(true) and setRunning(false)
 * on the owner's menpaiAdapter, then refreshes the player panel.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BaseGameActivity owner;
    
    CancelClickListener(BaseGameActivity owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.dismissMenpaiDialog();
        owner.menpaiAdapter.cancel(true);
        owner.menpaiAdapter.setRunning(false);
        owner.refreshPlayerPanel();
    }
}
