/*
 * Background loop that, while running is true, sends remainingTime to the activity's handler and
 * decrements it about once a second, down to -1. Starting at 3, it sends 3, 2, 1, 0 and -1. After
 * that the value is -2, and the loop keeps checking running without sending or sleeping.
 */
package com.zenvinor.sanguo.ui;

/** 铜人复活读秒线程 */
class TongRenCountdownRunnable implements Runnable
{
	final TongRenActivity activity;
	TongRenCountdownRunnable(TongRenActivity tongRenActivity)
	{
		activity = tongRenActivity;
	}
	public void run()
	{
		while (((TongRenActivity) activity).running)
		{
			if (((TongRenActivity) activity).remainingTime >= -1)
			{
				((TongRenActivity) activity).handler.sendEmptyMessage(((TongRenActivity) activity).remainingTime);
				((TongRenActivity) activity).remainingTime--;
				try
				{
					Thread.sleep(1000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}

			}
		}
	}
}
