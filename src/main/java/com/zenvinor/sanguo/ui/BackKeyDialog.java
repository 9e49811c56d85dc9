/*
 * Dialog that sends the back key to the owner's showLoadingPopupSafe and then still passes the key
 * to the default Dialog handling, so the dialog's normal back behaviour also runs.
 */
package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

public class BackKeyDialog extends Dialog {

    final BaseGameActivity owner;
    Context context;
    
    protected BackKeyDialog(BaseGameActivity owner, Context context, int theme) {
        super(context, theme);
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.showLoadingPopupSafe(context);
        }
        return super.onKeyDown(keyCode, event);
    }

}
