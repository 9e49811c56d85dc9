/*
 * Dialog button listener that dismisses its dialog for any button index, without calling anything
 * on the settings activity it holds.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;

class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{
	final SheZhiActivity activity;

    CancelDialogListener(SheZhiActivity shezhiactivity)
    {
        super();
        activity = shezhiactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
