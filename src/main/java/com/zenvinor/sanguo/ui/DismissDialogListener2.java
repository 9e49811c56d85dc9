/*
 * Dialog button listener that closes the clicked dialog for any button index and leaves the held
 * settings activity untouched.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;

class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
	final SheZhiActivity activity;

    DismissDialogListener2(SheZhiActivity shezhiactivity)
    {
        super();
        activity = shezhiactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
