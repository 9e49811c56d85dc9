/*
 * Handles the TongRen screen's buttons. Three attack options cost 30, 10 or 2 of the activity's
 * playerBlood and send requestBronzePK with codes "3", "2" or "1". Each then saves the new total
 * through getSuiApp().saveInfo. The other cases close the screen or the fight dialog, and one
 * forwards the fight to FightingActivity1. A click sound plays first on every click.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

/** 铜人界面主事件 */
class TongRenClickListener implements View.OnClickListener
{
	final TongRenActivity activity;
	TongRenClickListener(TongRenActivity tongRenActivity)
	{
		activity = tongRenActivity;
	}
	
	public void onClick(View v)
	{
		SoundManager.playSoundEffectOne();
		switch (v.getId())
		{
		case 2131100280:
			// The cost check is inclusive, and the cost is deducted after the request is sent. The
			// new total is stored as a string in the shared player info and saved. Example: 45
			// becomes 15.
			if (((TongRenActivity) activity).playerBlood >= 30)
			{
				((TongRenActivity) activity).requestBronzePK("3");
				((TongRenActivity) activity).playerBlood -= 30;
				((TongRenActivity) activity).getSuiApp().getPlayerInfo().blood = new StringBuilder(String.valueOf(((TongRenActivity) activity).playerBlood)).toString();
				((TongRenActivity) activity).getSuiApp().saveInfo(((TongRenActivity) activity).getSuiApp().getPlayerInfo());
			} else
			{
				((TongRenActivity) activity).showToastRes(activity, R.string.zhanshinibuzuwuf);
			}
			break;
		case R.id.TongRenYin:
			if (((TongRenActivity) activity).playerBlood >= 10)
			{
				((TongRenActivity) activity).requestBronzePK("2");
				((TongRenActivity) activity).playerBlood -= 10;
				((TongRenActivity) activity).getSuiApp().getPlayerInfo().blood = new StringBuilder(String.valueOf(((TongRenActivity) activity).playerBlood)).toString();
				((TongRenActivity) activity).getSuiApp().saveInfo(((TongRenActivity) activity).getSuiApp().getPlayerInfo());
			} else
			{
				((TongRenActivity) activity).showToastRes(activity, R.string.zhanshinibuzuwuf);
			}
			break;
		case 2131100282:
			// When rightButton is hidden, code "0" is sent without any cost or check.
			if (((TongRenActivity) activity).rightButton.isShown())
			{
				// This option costs 2; with only 1 left, the toast is shown instead.
				if (((TongRenActivity) activity).playerBlood >= 2)
				{
					((TongRenActivity) activity).requestBronzePK("1");
					((TongRenActivity) activity).playerBlood -= 2;
					((TongRenActivity) activity).getSuiApp().getPlayerInfo().blood = new StringBuilder(String.valueOf(((TongRenActivity) activity).playerBlood)).toString();
					((TongRenActivity) activity).getSuiApp().saveInfo(((TongRenActivity) activity).getSuiApp().getPlayerInfo());
				} else
				{
					((TongRenActivity) activity).showToastRes(activity, R.string.zhanshinibuzuwuf);
				}
			} else
			{
				((TongRenActivity) activity).requestBronzePK("0");
			}
			break;
		case R.id.TongRenFanhuichengshi:
			((TongRenActivity) activity).finish();
			break;
		case R.id.TongRenZhandouJie:
			((TongRenActivity) activity).fightDialog.dismiss();
			break;
		// Like the other dialog cases, this id only dismisses the fight dialog.
		case R.id.TranslatorLayout001:
			((TongRenActivity) activity).fightDialog.dismiss();
			break;
		case R.id.TongRenZhandouZhuanfa:
			((TongRenActivity) activity).fightDialog.dismiss();
	        // The dialog is closed before FightingActivity1 starts, and pkInfo and isTR=true are
	        // passed as extras.
	        Intent intent = new Intent(activity, FightingActivity1.class);
			//把战斗信息通过intent传递到战斗界面
			intent.putExtra("pkInfo",((TongRenActivity) activity).pkInfo);			
			intent.putExtra("isTR", true);
			((TongRenActivity) activity).startActivity(intent);
			((TongRenActivity) activity).resumeFromFight = true;
			break;
		case R.id.TongRenZhandouGuanbi:
			((TongRenActivity) activity).fightDialog.dismiss();
		    break;
		}
	}
}
