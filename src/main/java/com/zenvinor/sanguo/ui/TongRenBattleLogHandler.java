/*
 * On each message it appends the next rankList entry as a log line and scrolls the log to its end.
 * It then lowers bloodBar by that entry's rank value and advances rankIndex. Once the last entry
 * has been shown, it starts a new PkRankingTask.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;
import com.zenvinor.sanguo.model.ScoreInfo;
import com.zenvinor.sanguo.task.PkRankingTask;

/** 铜人战斗日志显示 */
class TongRenBattleLogHandler extends Handler
{
	final TongRenActivity activity;
	TongRenBattleLogHandler(TongRenActivity tongRenActivity)
	{
		activity = tongRenActivity;
	}
	@Override
	public void handleMessage(Message msgEvent)
	{
		super.handleMessage(msgEvent);
		// The message content is ignored. rankIndex alone picks the entry, and nothing happens
		// once it reaches the list size.
		if (((TongRenActivity) activity).rankList.size() > ((TongRenActivity) activity).rankIndex)
		{
			ScoreInfo info = ((TongRenActivity) activity).rankList.get(((TongRenActivity) activity).rankIndex);
			((TongRenActivity) activity).timeText.append(info.name + "第"
					+ info.points + "次攻击，伤" + info.rank + "血");
			((TongRenActivity) activity).timeText.append("\r\n");
			// Example: text 500 high and a scroll view 300 high give 210, which scrolls to the
			// end. Text shorter than the view gives a negative value, which is clamped to 0.
			int scrollY = ((TongRenActivity) activity).timeText.getMeasuredHeight() - ((TongRenActivity) activity).scrollView.getMeasuredHeight() + 10;
			if (scrollY < 0)
			{
				scrollY = 0;
			}
			((TongRenActivity) activity).scrollView.scrollTo(0, scrollY);

			((TongRenActivity) activity).bloodBar.setProgress(((TongRenActivity) activity).bloodBar.getProgress()- Integer.parseInt(info.rank));

			((TongRenActivity) activity).rankIndex++;
			// This check runs right after the increment, so the refresh starts once per list.
			if (((TongRenActivity) activity).rankIndex == ((TongRenActivity) activity).rankList.size())
			{
				((TongRenActivity) activity).rankTask = new PkRankingTask(activity);
				((TongRenActivity) activity).rankTask.execute();
			}
		}
	}
}
