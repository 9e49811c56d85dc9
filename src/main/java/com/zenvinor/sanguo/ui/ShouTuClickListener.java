/*
 * Click handler for ShouTuActivity: every click plays the click sound first, and only the two
 * close ids act. In guide mode, the guide dialog is dismissed and the main tab host is switched
 * before the activity finishes.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.util.SoundManager;

class ShouTuClickListener
    implements android.view.View.OnClickListener
{
	final ShouTuActivity activity;

    ShouTuClickListener(ShouTuActivity shoutuactivity)
    {
        super();
        activity = shoutuactivity;
    }

    public void onClick(View view)
    {
        SoundManager.playSoundEffectOne();
        switch(view.getId())
        {
        // Both ids close the screen. In the guide the lineup tab opens first,
        // with currentIndex set before setCurrentTab(1).
        case 2131100178:
        case 2131101035:
            if(activity.isGuideMode())
            {
            	activity.dismissDialogOrPopup(activity.guideDialog);
                TabHostActivity tabhostactivity = TabHostActivity.getInstance();
                ZhenRongActivity.currentIndex = 1;
                tabhostactivity.tabHost.setCurrentTab(1);
            }
            // finish runs in both modes, after the tab switch when guide mode is on.
            activity.finish();
            break;

        default:
            break;
        }
    }
}
