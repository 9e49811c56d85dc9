/*
 * Handler for ShouTuActivity messages: what 0 shows zhaoMuLayout and contentLayout and loads
 * details, and other codes are ignored. Because it is created with the no-argument constructor, it
 * runs on the creating thread's looper.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShouTuHandler extends Handler
{
	final ShouTuActivity activity;

    ShouTuHandler(ShouTuActivity shoutuactivity)
    {
        super();
        activity = shoutuactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            activity.setViewVisible(true, activity.zhaoMuLayout);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.loadDiziDetails();
            break;
        }
 
    }
}
