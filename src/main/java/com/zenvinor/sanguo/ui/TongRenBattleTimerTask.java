/*
 * Timer task that, on each run, replaces the activity's rankTask with a new PkRankingTask and
 * executes it.
 */
package com.zenvinor.sanguo.ui;

import com.zenvinor.sanguo.task.PkRankingTask;
import java.util.TimerTask;

/** 铜人定时器 */
class TongRenBattleTimerTask extends TimerTask
{
	final TongRenActivity activity;
	TongRenBattleTimerTask(TongRenActivity tongRenActivity)
	{
		activity =tongRenActivity;
	}
	public void run()
	{
		((TongRenActivity) activity).rankTask = new PkRankingTask(activity);
		((TongRenActivity) activity).rankTask.execute();
	}
}
