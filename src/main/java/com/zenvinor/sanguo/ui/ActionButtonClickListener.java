package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;

class ActionButtonClickListener implements  OnClickListener{
	final QiYuActivity activity;

	 ActionButtonClickListener(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public void onClick(View v) {
		String[] arraycailing;
		switch (v.getId()) {
		case R.id.myFate_back:
		case R.id.btn_back:
			activity.closeDialog(activity.escortResultDialog);
			// While chances remain, the tag (fields joined by '#') is handed on and another
			// attempt is requested.
			if (activity.rewardChances > 0) {
				if(v.getTag()!=null)
				{
					
				 // "[#]" is a regex class matching '#'; "a#b" splits into ["a", "b"].
				 arraycailing = v.getTag().toString().split("[#]");
					activity.handleRewardTag(arraycailing);
				}
				
				activity.getJiangyi(activity.escortId, activity.escortCost);
			} else {
				// With no chances left, one escort is used up and chances and cost go back to 2
				// and 10.
				activity.escortTimesLeft--;
				activity.rewardChances = 2; 
				activity.escortCost=10;
				activity.beginNextEscort();

			}

			break;
		case R.id.btn_back222:
			activity.closeDialog(activity.escortDialog);
			activity.refreshEscortView();
			break;

		case R.id.shake_q_img:
			if (activity.escortTimesLeft > 0) {
				// Starting an escort needs VIP level 3 or higher as well as escorts left today.
				if (activity.getVipLevel() >= 3) {
					activity.startEscort();
				} else {
					activity.showVipTip(activity.getParent(), 0, this);
				}

			} else {
				activity.showToast(activity, "主公，今日护送任务已完成！");
			}

			break;
		case R.id.btn_last_qiyu:
			activity.showPreviousEscort();
			break;
		case R.id.btn_next_qiyu: 
			if(activity.escortCost < activity.getYuanbao())
				activity.showNextEscort();
			else activity.showRechargeDialog("主公，元宝不够了，快去充值吧", 18, activity.mainLayout);
			break;
		default:
			break;
		}
		
		
	}

}
