/*
 * Click dispatcher for the settings screen. The view id selects an action on the activity, such as
 * showing the buff reward, loading account data, checking a 13-character key, validating a new
 * password pair or sending feedback. A failed check shows a toast from a string resource and stops
 * there; ids that are not listed do nothing.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

class SettingsClickListener
    implements android.view.View.OnClickListener
{
	final SheZhiActivity activity;

    SettingsClickListener(SheZhiActivity shezhiactivity)
    {
        super();
        activity = shezhiactivity;
    }

    public void onClick(View v)
    {
        switch(v.getId())
        {
        case 2131100710:
        case 2131100714:
        case 2131100725:
            activity.showBuffReward();
            return;

        case 2131100713:
        	activity.loadAccountData();
            // accountEditCount becomes positive only after NameConfirmListener has run, so the
            // last confirmed cdKey is put back only in that case.
            if(activity.accountEditCount > 0)
            {
            	activity.cdKeyEdit.setText(activity.cdKey);
            }
            return;

        case 2131100715:
            // Only a key of exactly 13 characters goes on to refreshCards; a 12-character key, or
            // none at all, shows the toast.
            if(activity.cdKey != null && activity.cdKey.length() == 13)
            {
            	activity.refreshCards();
                return;
            }
            activity.showToastRes(activity, 2131297134);
            return;

        case 2131100716:
        case 2131100719:
            activity.handleSelection();
            return;

        // Checks run in this order: both fields non-empty, both equal, and each accepted by
        // access$1200. Only then is the confirmed value passed to access$1400.
        case 2131100724:
            if(activity.passwordInput.getText().toString().equals(""))
            {
            	activity.showToastRes(activity, 2131297105);
                return;
            }
            if(activity.confirmPasswordInput.getText().toString().equals(""))
            {
            	activity.showToastRes(activity, 2131297105);
                return;
            }
            if(!activity.passwordInput.getText().toString().equals(activity.confirmPasswordInput.getText().toString()))
            {
            	activity.showToastRes(activity, 2131297109);
                return;
            }
            if(!SheZhiActivity.access$1200(activity, activity.passwordInput.getText().toString()) || !SheZhiActivity.access$1200(activity, activity.confirmPasswordInput.getText().toString()))
            {
            	activity.showToastRes(activity, 2131297110);
                return;
            }
            if(activity.passwordInput.getText().toString().equals(activity.confirmPasswordInput.getText().toString()))
            {
            	SheZhiActivity.access$1400(activity, activity.confirmPasswordInput.getText().toString());
                return;
            }
            break;

        case 2131100938:
        	activity.requestAllianceList();
            return;

        case 2131100939:
            activity.feedbackPopup.dismiss();
            return;

        case 2131100940:
            // Feedback must be non-empty before trimming, and the trimmed text is passed to
            // access$800.
            if(activity.feedbackInput.getText().toString() != null && activity.feedbackInput.getText().toString().length() > 0)
            {
            	SheZhiActivity.access$800(activity, activity.feedbackInput.getText().toString().trim());
                return;
            } else
            {
            	activity.showToastRes(activity, 2131297065);
                return;
            }
        }
    }
}
