/*
 * Confirm handler that trims the text in cdKeyEdit into the activity's cdKey, mirrors it into
 * cdKeyInput and increments accountEditCount. The settings click handler checks that count before
 * refilling cdKeyEdit.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;

class NameConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
	final SheZhiActivity activity;

    NameConfirmListener(SheZhiActivity shezhiactivity)
    {
        super();
        activity = shezhiactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    	activity.accountEditCount = activity.accountEditCount + 1;
    	activity.cdKey = activity.cdKeyEdit.getText().toString().trim();
    	activity.cdKeyInput.setText(activity.cdKey);
        dialoginterface.dismiss();
    }
}
