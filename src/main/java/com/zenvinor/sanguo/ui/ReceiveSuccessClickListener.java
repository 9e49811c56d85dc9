/*
 * Confirms a claim with a success toast, and retries on the parent activity if showing it on the
 * activity throws. It then dismisses giftDialog and nulls the field, so later clicks skip the
 * dismissal.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ReceiveSuccessClickListener implements  OnClickListener{
	final QiYuActivity activity;

	ReceiveSuccessClickListener(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public void onClick(View v) {
		
			try {
				activity.showToast(activity,
						"\u9886\u53d6\u6210\u529f\uff01");
			} catch (Exception e) {
				activity.showToast(activity.getParent(),
						"\u9886\u53d6\u6210\u529f\uff01");
			}

			if (activity.giftDialog != null) {
				activity.giftDialog.dismiss();
				activity.giftDialog = null;
			}
			
		
	}

}
