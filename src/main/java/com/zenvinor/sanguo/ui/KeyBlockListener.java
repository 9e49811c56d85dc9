/*
 * Key listener that returns true for any key, so the attached dialog swallows every key press and
 * Back cannot reach its default handling.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyBlockListener
    implements android.content.DialogInterface.OnKeyListener
{
	final SheZhiActivity activity;

    KeyBlockListener(SheZhiActivity shezhiactivity)
    {
        super();
        activity = shezhiactivity;
    }

    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        return true;
    }
}
