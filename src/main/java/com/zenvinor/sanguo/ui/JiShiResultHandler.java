/*
 * Result handler on the activity's main looper. Every message clears the owner's pendingRequests.
 * A null or "error" result dismisses the loading dialog, shows a toast and sets
 * JiShiActivity.buyEnabled back to true. Any other result goes to the activity's
 * handleSecondaryReply, unless the owner's requestBusy flag is set, in which case it is dropped.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

public class JiShiResultHandler extends Handler {
    final BaseGameActivity owner;
    
    private BaseGameActivity activity;
    
    public JiShiResultHandler(final BaseGameActivity owner, BaseGameActivity activity) {
        // Binding to the main looper makes handleMessage run on the UI thread, even when the
        // sender is a worker thread.
        super(activity.getMainLooper());
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        owner.pendingRequests.clear();
        
        if (msg.obj == null || msg.obj.equals("error")) {
            owner.dismissLoadingDialog();
            owner.showToastRes(activity, 2131297149);
            JiShiActivity.buyEnabled = true;
        } else {
            if (!owner.requestBusy) {
                activity.handleSecondaryReply(msg);
            }
        }
    }
}
