package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.BarrierInfo;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * 江湖界面各弹窗与列表底部按钮的点击处理（clickListener4）。
 */
class ButtonClickHandler implements View.OnClickListener {
	final JiangHuActivity activity;

	ButtonClickHandler(JiangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.ib_dialog_getdianbo_look: // 高人点拨：去奇遇看看
			activity.popupWindow4.dismiss();
			TabHostActivity.getInstance().tabHost.setCurrentTab(4);
			break;
		case R.id.ib_getdianbo_ca:
		case R.id.ib_dialog_getdianbo_close:
		case R.id.getcanzhang_close:
		case R.id.getcanzhang_btn1:
		case R.id.getcanzhang_btn2:
		case R.id.zbpop_close:
		case R.id.zbpop_btn1:
		case R.id.zbpop_btn2:
			activity.popupWindow4.dismiss();
			break;
		case R.id.ib_dialog_clearfightcount_ca:
		case R.id.ib_dialog_clearfightcount_close:
			activity.purchaseDialog.dismiss();
			break;
		case R.id.ib_dialog_clearfightcount_config: // 花元宝清除挑战次数
			activity.requestCleanPk(((BarrierInfo) activity.barriers.get(activity.selectedBarrier)).smallBarrierId);
			break;
		case R.id.jianghu_foot_btn_bonus: // 通关领体力
			activity.requestWinAddPhy();
			break;
		case R.id.jianghu_foot_btn_next: // 下一章：点开下一个大关
			if (activity.selectedGroupKey < activity.groups.size() - 1) {
				View tab = activity.teamContainer.getChildAt(activity.selectedGroupKey + 1)
						.findViewById(R.id.jianghu_radio_team);
				if (tab.isClickable()) {
					tab.performClick();
				}
			}
			break;
		case R.id.jianghu_foot_btn_share:
			activity.showToast((Context) activity, "暂未开放!");
			break;
		case R.id.suggest_btn1:
			activity.tipDialog.dismiss();
			break;
		case R.id.suggest_btn2: // 去阵容强化武将
			activity.tipDialog.dismiss();
			TabHostActivity.getInstance().tabHost.setCurrentTab(1);
			break;
		case R.id.dialog_confirm_btn: // 体力不足：吃体力丹
			activity.dismissDialogOrPopup(activity.confirmDialog);
			activity.eatPhyGoods();
			break;
		case R.id.ib_saodangdialog_ca:
			activity.listDialog.dismiss();
			break;
		}
	}
}
