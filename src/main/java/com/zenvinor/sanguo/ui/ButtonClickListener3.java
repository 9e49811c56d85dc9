/*
 * Plays a sound effect on every click and then dispatches on the clicked view's id. One id calls
 * the owner's checkDataOrRestart, another dismisses the owner's popupDialog, and any other id does
 * nothing beyond the sound.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

class ButtonClickListener3 implements View.OnClickListener {
    final BaseGameActivity owner;
    
    ButtonClickListener3(BaseGameActivity owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        SoundManager.playSoundEffectOne();
        switch (v.getId()) {
        case 2131100632:
            owner.checkDataOrRestart();
            break;
        case 2131100633:
            owner.dismissDialogOrPopup(owner.popupDialog);
            break;
        default:
            break;
        }
    }
}
