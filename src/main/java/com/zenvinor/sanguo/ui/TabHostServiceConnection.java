/*
 * Connects the activity to its playback service. On connect it unwraps the PlayBinder, stores the
 * service in playService and starts playback. On disconnect it sets playService to null.
 */
package com.zenvinor.sanguo.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** 主Tab界面Service联接 */
class TabHostServiceConnection implements ServiceConnection
{
	final TabHostActivity activity;

	TabHostServiceConnection(TabHostActivity tabHostActivity)
	{
		activity = tabHostActivity;
	}

	public void onServiceConnected(ComponentName componentName, IBinder service)
	{
		PlayBinder playbinder = (PlayBinder) service;
		activity.playService = playbinder.getService();
		activity.playService.startPlayback();
	}

	public void onServiceDisconnected(ComponentName componentname)
	{
		activity.playService = null;
	}
}
