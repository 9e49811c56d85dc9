/*
 * Replays the battle log by sending a message to uiHandler about once a second while rankIndex is
 * below rankList's size. The handler advances rankIndex, and that is what ends the loop. A null or
 * empty list returns at once.
 */
package com.zenvinor.sanguo.ui;

/** 铜人战斗日志逐条回放 */
class TongRenReplayRunnable implements Runnable
{
	final TongRenActivity activity;
	TongRenReplayRunnable(TongRenActivity tongRenActivity)
	{
		activity = tongRenActivity;
	}
	public void run()
	{		
			if (((TongRenActivity) activity).rankList == null
					|| ((TongRenActivity) activity).rankList.size() <= 0)
			{
				return;
			}
			while (((TongRenActivity) activity).rankIndex < ((TongRenActivity) activity).rankList.size())
			{
					((TongRenActivity) activity).uiHandler.sendEmptyMessage(((TongRenActivity) activity).rankIndex);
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
