/*
 * Handles clicks on the round buttons of QiYuActivity by switching on the clicked view's id and
 * reading and changing the activity's fields directly. The back buttons close the fail dialog.
 * While chances remain, they refresh the round rewards from the view tag and redraw the cost.
 * Otherwise they use up one sweep, reset chances to 2 and stamina cost to 10, and show the round
 * info. The other ids start protection, a PK or an entry request.
 */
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
			activity.dismissDialogOrPopup(activity.failDialog);
			if (activity.chances > 0) {
				if(v.getTag()!=null)
				{
					
				 // The tag holds '#'-separated reward fields, and the regex [#] splits on each
				 // '#', so a tag of "a#b#c" gives three entries.
				 arraycailing = v.getTag().toString().split("[#]");
					activity.fillRoundRewards(arraycailing);
				}
				
				activity.setHtmlCount(activity.costText, activity.staminaCost);
			} else {
				activity.sweepCount--;
				activity.chances = 2; 
				activity.staminaCost=10;
				activity.showRoundInfo();

			}

			break;
		case R.id.btn_back222:
			activity.dismissDialogOrPopup(activity.failDialog);
			activity.showRoundInfo();
			break;

		case R.id.shake_q_img:
			if (activity.sweepCount > 0) {
				if (activity.getVipLevel() >= 3) {
					activity.requestProtect();
				} else {
					// Below VIP level 3 a confirm dialog is shown on the parent activity, with
					// this listener passed along.
					activity.showConfirmOnActivity(activity.getParent(), 0, this);
				}

			} else {
				activity.showToast(activity, "主公，今日护送任务已完成！");
			}

			break;
		case R.id.btn_last_qiyu:
			activity.requestStartPK();
			break;
		case R.id.btn_next_qiyu: 
			// Entry needs the stamina cost to be at most the subtitle value; with a cost of 10, a
			// value of 9 shows the failure dialog instead.
			if(activity.staminaCost <= activity.getSubtitleValue())
				activity.requestStartEnter();
			else activity.showFailureDialog("主公，元宝不够了，快去充值吧", 18, activity.rechargeDialogListener);
			break;
		default:
			break;
		}
		
		
	}

}
