/*
 * Dialog key listener that returns true for every key, including back, so the dialog consumes all
 * key presses and none reach its default handling.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyConsumeListener2 implements DialogInterface.OnKeyListener {
    final BaseGameActivity owner;
    
    KeyConsumeListener2(BaseGameActivity owner){
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
