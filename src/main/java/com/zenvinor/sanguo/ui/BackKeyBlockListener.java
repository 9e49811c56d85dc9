/*
 * Dialog key listener that returns true for every key code and event, so the dialog consumes all
 * key presses, Back included, and none reach default handling.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlockListener
    implements android.content.DialogInterface.OnKeyListener
{
	final SheZhiActivity activity;

    BackKeyBlockListener(SheZhiActivity shezhiactivity)
    {
        super();
        activity = shezhiactivity;
    }

    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        return true;
    }
}
