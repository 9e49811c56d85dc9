/*
 * Handles the tip dialog's buttons: each of the three known ids dismisses activity.tipDialog. Only
 * the confirm button then calls ChongzhiDkActivity.start2 with the activity, and other ids do
 * nothing.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;

class DialogButtonClickListener implements   OnClickListener{
	final QiYuActivity activity;

	 DialogButtonClickListener(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public void onClick(View tv) {
		switch (tv.getId()) {
		case R.id.right_bottom_ceshi:
			activity.tipDialog.dismiss();

			break;
		case R.id.middle_bottom_ceshi:
			activity.tipDialog.dismiss();

			break;
		case R.id.dialog_confirm_btn:
			activity.tipDialog.dismiss();
			ChongzhiDkActivity.start2(activity);
			break;
		default:
			break;
		}
	}

}
