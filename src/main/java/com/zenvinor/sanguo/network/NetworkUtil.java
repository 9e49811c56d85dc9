/*
 * Tells whether the device has an active network that is both connected and available, using the
 * system ConnectivityManager. A missing service or no active network counts as not connected.
 */
package com.zenvinor.sanguo.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil 
{
	/**
	 * 
	 * 检测网络是否连接。 返回true表示有网络连接，返回false表示没有网络连接。
	 * @param ct 上下文
	 * @return 是否有网络连接
	 */
	public static boolean isNetworkConnected(Context ct) 
	{

		ConnectivityManager connectivity = (ConnectivityManager) ct
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				// A network that is still connecting, or connected but not available, falls
				// through to false.
				if (info.getState() == NetworkInfo.State.CONNECTED && info.isAvailable()) {
						return true;
				}
			}
		}
		return false;

	}
}
