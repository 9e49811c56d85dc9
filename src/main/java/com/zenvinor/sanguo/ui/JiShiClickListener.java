/*
 * Handles the JiShi tip dialog's three buttons, branching on the activity's dialogType. Only types
 * 15, 16 and 17 are handled; any other type leaves the dialog open.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;

class JiShiClickListener implements View.OnClickListener {
	final JiShiActivity activity;
	
	JiShiClickListener(JiShiActivity jiShiActivity) {
		activity = jiShiActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jishi_dialog_close_btn:
			activity.dismissDialogOrPopup(activity.tipDialog);
			break;
		case R.id.jishi_dialog_close_btn_two:  //关闭按钮
			switch (activity.dialogType) {
			case 15:
				activity.dismissDialogOrPopup(activity.tipDialog);
				// popupWindow3 is set to null after dismissing, so this null check skips it on a
				// later close.
				if (activity.popupWindow3 != null) {
					activity.popupWindow3.dismiss();
					activity.popupWindow3 = null;
				}
				// Closing type 15 also switches to tab 0 and starts BaoGuoActivity in the
				// ShouYeActivityGroup instance.
				TabHostActivity.getInstance().tabHost.setCurrentTab(0);//回到主城 
				BaseActivityGroup group7 = ShouYeActivityGroup.getInstance();
				Intent intent7 = new Intent(group7, BaoGuoActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				group7.startChild("BaoGuoActivity", intent7);
				break;
			case 16:
			case 17:
				activity.dismissDialogOrPopup(activity.tipDialog);
			break;
			default:
				break;
			}

			break;
		case R.id.dialog_confirm_btn:
			switch (activity.dialogType) {
			case 15:
				activity.dismissDialogOrPopup(activity.tipDialog);
				break;
			case 16:
			// For types 16 and 17, confirm differs from close only by calling openRecharge after
			// dismissing.
			case 17:
				activity.dismissDialogOrPopup(activity.tipDialog);
				activity.openRecharge();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
}
