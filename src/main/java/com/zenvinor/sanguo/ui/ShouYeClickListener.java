/*
 * Routes clicks on the home screen's buttons by view id. Plain entries open an activity through
 * openActivity. Gated entries first compare getLevelValue with a minimum level and show a toast
 * when the level is too low. The same listener also serves the group-name dialog: it fills in a
 * random name, or checks the typed name before requesting the rename. A click sound plays for
 * every click, even when the id matches no case.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.util.WordFilter;

/** 首页主要点击事件 */
class ShouYeClickListener implements View.OnClickListener
{
	final ShouYeActivity activity;

	ShouYeClickListener(ShouYeActivity shouYeActivity)
	{
		activity = shouYeActivity;
	}

	public void onClick(View v)
	{
		SoundManager.playSoundEffectOne();
		switch (v.getId())
		{
		// This case is matched by a numeric id literal rather than an R constant, so it fires only
		// when that value equals the clicked view's id.
		case 2131099692:
			activity.openActivity(DiziActivity.class);
			break;
		// 命格，30级开放
		case R.id.ShouYeMingma:
			// The threshold is inclusive: level 30 opens the screen, and level 29 shows the
			// formatted level text.
			if (activity.getLevelValue() >= 30)
			{
				activity.openActivity(MingGeActivity.class);
			}
			else
			{
				activity.showToast(activity, activity.formatLevelText(30));
			}
			break;
		// 阵容
		case R.id.ShouYeDuiliang:
			// Hands leftIndex to the formation screen through a static field and switches the
			// grandparent tab host to tab 1. goBack on that tab's group then moves its stack one
			// step toward the root.
			ZhenRongActivity.currentIndex=activity.leftIndex; 
			activity.switchTab(activity.getParent().getParent(), 1);
			ZhenRongActivity.activityGroup.goBack();
			break;
		// 背包
		case R.id.ShouYeBaoguo:
			activity.openActivity(BaoGuoActivity.class);
			break;
		case R.id.ShouYeZhangbei:
			activity.openActivity(ZhuangBeiActivity.class);
			break;
		case R.id.ShouYeWujiang:
			activity.openActivity(WuGongActivity.class);
			break;
		case R.id.ShouYeLiaotian:
			activity.openActivity(LiaoTianActivity.class);
			break;
		// 联盟，20级开放
		case R.id.ShouYeMengjun:
			// At level 20 or above the alliance list is requested; below that, a fixed message is
			// shown.
			if(activity.getLevelValue()>=20)
			{
				activity.requestAllianceList();
			}
			else
			{
				activity.showToast(activity, "联盟20级开放，请努力升级吧！");
			}
			break;
		case R.id.ShouYeShezhi:
			activity.openActivity(SheZhiActivity.class);
			break;
		case R.id.ShouYeWulinpu:
			activity.openActivity(WuLinPuActivity.class);
			break;
		case R.id.ShouYeEnyuan:
			activity.openActivity(EnYuanActivity.class);
			break;
		case R.id.ShouYeChuanshu:
			activity.openActivity(ChuanShuActivity.class);
			break;
		case R.id.ShouYeLilian:
			activity.openActivity(LilianActivity.class);
			break;
		case R.id.ShouYeLunjian:
			if (activity.getLevelValue() >= 10) 
			{
				activity.openActivity(LunJianActivity.class);
			} 
			else 
			{
				activity.showToast(activity, activity.formatLevelText(10));
			}
			break;
		case R.id.ShouYeZhenfa:
			if (activity.getLevelValue() >= 40) 
			{
				activity.openActivity(ZhenfaActivity.class);
			} 
			else 
			{
				activity.showToast(activity, activity.formatLevelText(40));
			}
			break;
		case R.id.ShouYeJiangyin:
			if (activity.getLevelValue() >= 10) 
			{
				activity.openActivity(MiJiActivity.class);
			} 
			else 
			{
				activity.showToast(activity, activity.formatLevelText(10));
			}
			break;
		case R.id.ShouYeJianzhu:
			// The dialog is dismissed and its reference cleared after the request is sent, so
			// later null checks see it as closed.
			activity.requestGroupInfo();
			if (activity.groupDialog != null) 
			{
				activity.groupDialog.dismiss();
				activity.groupDialog = null;
			}
			break;
		case R.id.GroupName_Randon:
	        ((ShouYeActivity) activity).nameInput.setText(GameUtils.randomName(activity));
		break;
		case R.id.GroupName_Oper:
			// The filter words are loaded on every rename click, before containsFilteredWord uses
			// them.
			WordFilter.loadFilterWords(activity);
			// The checks run in order and stop at the first failure: longer than 7 characters
			// after trim, then not alphanumeric, then containing a filtered word. Only a name that
			// passes all three is sent. Example: an 8-character name is rejected by length before
			// the word list is consulted.
			if(((ShouYeActivity)activity).nameInput.getText().toString().trim().length() > 7)
			{
				activity.showToastRes(activity,R.string.qingshuruzhengquedejunhuanc);
			}
			else
			{
				if(!WordFilter.isAlphanumeric(((ShouYeActivity)activity).nameInput.getText().toString().trim()))
				{
					activity.showToastRes(activity,R.string.junhuannengfouduihuazim);
				}
				else
				{
					if(!WordFilter.containsFilteredWord(((ShouYeActivity)activity).nameInput.getText().toString().trim()))
					{
						activity.requestAlterGroupName();
					}
					else
					{
						activity.showToastRes(activity,R.string.junhuanzhezimingzi);
					}		
				}			
			}		
			
			break;
		}
	}
}
