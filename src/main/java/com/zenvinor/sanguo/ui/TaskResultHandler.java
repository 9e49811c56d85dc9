/*
 * Result handler on the activity's main looper. Every message clears the owner's pendingRequests.
 * A null or "error" result dismisses the loading dialog and shows a toast. Any other result goes
 * to the activity's handleResultMessage, unless the owner's requestBusy flag is set, in which case
 * it is dropped.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

public class TaskResultHandler extends Handler {
    final BaseGameActivity owner;
    
    private BaseGameActivity activity;
    
    public TaskResultHandler(final BaseGameActivity owner, BaseGameActivity activity) {
        super(activity.getMainLooper());
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        // Clearing happens before the result check, so pendingRequests is emptied on failures and
        // on dropped results as well.
        owner.pendingRequests.clear();
        
        if (msg.obj == null || msg.obj.equals("error")) {
            owner.dismissLoadingDialog();
            owner.showToastRes(activity, 2131297149);
        } else {
            if (!owner.requestBusy) {
                activity.handleResultMessage(msg);
            }
        }
    }
}
