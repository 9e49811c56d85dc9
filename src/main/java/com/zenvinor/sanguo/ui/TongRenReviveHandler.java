/*
 * Shows the revive countdown. A non-negative message code is shown after "复活:", and a negative
 * code, such as the final -1 from the countdown, hides the revive area through
 * setReviveVisible(false).
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

/** 铜人复活倒计时消息 */
class TongRenReviveHandler extends Handler
{
	final TongRenActivity activity;
	TongRenReviveHandler(TongRenActivity tongRenActivity)
	{
		activity = tongRenActivity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what >= 0)
		{
			((TongRenActivity) activity).reviveText.setText("复活:" + msg.what);
		} else
		{
			((TongRenActivity) activity).setReviveVisible(false);
		}

	}
}
