/*
 * Closes ZhenRongDialogActivity on any click by calling its finish().
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ZhenRongDialogActivity activity;

    CloseClickListener(ZhenRongDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

}
