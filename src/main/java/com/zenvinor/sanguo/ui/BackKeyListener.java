/*
 * Dialog key listener that turns the back key into a call to the owner's showLoadingPopupSafe. It
 * returns true for back so the dialog does not handle it itself, and returns false for every other
 * key so those keep their normal handling.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final BaseGameActivity owner;
    private final Context context;
    
    BackKeyListener(BaseGameActivity owner, Context context){
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.showLoadingPopupSafe(context);
            return true;
        }
        return false;
    }
}
