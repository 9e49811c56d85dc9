/*
 * Confirm handler for a text-entry dialog: for any button index, it copies the dialog EditText's
 * current text, untrimmed, into the activity's feedbackInput and then dismisses the dialog.
 */
package com.zenvinor.sanguo.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class EditTextConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
	private final EditText editText;
    final SheZhiActivity activity;


    EditTextConfirmListener(SheZhiActivity shezhiactivity, EditText edittext)
    {
        super();
        activity = shezhiactivity;
        editText = edittext;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.feedbackInput.setText(editText.getText().toString());
        dialoginterface.dismiss();
    }
}
