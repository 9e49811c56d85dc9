/*
 * Shows short toasts centred with a vertical offset of -150, reusing one shared Toast so a new
 * message replaces the visible text instead of queuing another toast.
 */
package com.zenvinor.sanguo.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 功能：Toast 提示
 */
public class ToastUtil {
	private static String lastMessage = "";
	protected static Toast toast = null;
	private static long lastShowTime = 0;
	private static long currentTime = 0;
	
	/**
	 * 显示Toast
	 * @param context
	 * @param msgId 消息Id
	 */
	public static void showToastResource(Context context, int msgId) {
		showToast(context, context.getResources().getString(msgId));
	}
	
	/**
	 * 显示Toast
	 *
	 * @param context
	 * @param msg 消息
	 */
	public static void showToast(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, -150);
			toast.show();
			lastShowTime = System.currentTimeMillis();
		} else {
			currentTime = System.currentTimeMillis();
			// A different message updates the text and shows it; the same message is shown again
			// only when currentTime is later than lastShowTime.
			if (lastMessage == null || (!msg.equals(lastMessage))) {
				lastMessage = msg;
				toast.setText(msg);
				toast.setGravity(Gravity.CENTER, 0, -150);
				toast.show();
			} else {
				if (currentTime - lastShowTime > 0) {
					toast.setGravity(Gravity.CENTER, 0, -150);
					toast.show();
				}
			}
		}
		lastShowTime = currentTime;
	}
}
