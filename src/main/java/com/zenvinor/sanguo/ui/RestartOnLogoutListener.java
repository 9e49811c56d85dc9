/*
 * Logout callback that restarts the app: it starts the package's launch intent with
 * FLAG_ACTIVITY_CLEAR_TOP, which clears activities above that launch activity if it is already in
 * the task, and then finishes this activity.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;

import com.duoku.platform.DkProCallbackListener;

class RestartOnLogoutListener
    implements DkProCallbackListener.OnUserLogoutLister
{
	final SheZhiActivity activity;

    RestartOnLogoutListener(SheZhiActivity shezhiactivity)
    {
        super();
        activity = shezhiactivity;
    }

    public void onUserLogout()
    {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
