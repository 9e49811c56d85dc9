/*
 * Handles most buttons of QiYuActivity: each click plays a sound, then the view id picks an
 * action. Each action checks activity state and either shows a toast or dialog or sends a request
 * through the activity. Visits need stamina of 5, 10, 15 or 20 for types 1 to 4. Shop buttons
 * compare goldCount with a price string, and level-award buttons store the award type before
 * requesting it. The lucky-draw button takes the cost off locally and hides the wheel panel, which
 * QiYuWheelListener shows again when the wheels stop.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.BattleInfo;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

class QiYuButtonClickListener  implements   OnClickListener{
	final QiYuActivity activity;

	 QiYuButtonClickListener(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public void onClick(View v) {
		
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.button_start:
			// Sending is refused only when isToday accepts callRecord.name and wood is above 0;
			// either condition alone still lets the request go.
			if (GameUtils.isToday(activity.callRecord.name)
					&& activity.callRecord.wood > 0) {
				activity.showToast(activity,
						activity.getString(R.string.qiyu_pass13_today_had_send));
				break;
			}

			activity.requestRepentCliff();
			break;
		case R.id.progress_reset:
			// stamina is a string parsed on every click, so a non-numeric value throws
			// NumberFormatException; the same holds for the three cases below.
			if (Integer.parseInt(activity.getGameApp().getUserInfo().stamina) >= 5) {
				activity.visitType = 1;
				activity.requestVisitGoUp();
			} else {
				activity.showToastRes(activity, R.string.qiyu_droit_not_enough);
			}
			break;
		case R.id.progress_reset2:
			if (Integer.parseInt(activity.getGameApp().getUserInfo().stamina) >= 10) {
				activity.visitType = 2;
				activity.requestVisitGoUp();
			} else {
				activity.showToastRes(activity, R.string.qiyu_droit_not_enough);
			}
			break;
		case R.id.progress_reset3:
			if (Integer.parseInt(activity.getGameApp().getUserInfo().stamina) >= 15) {
				activity.visitType = 3;
				activity.requestVisitGoUp();
			} else {
				activity.showToastRes(activity, R.string.qiyu_droit_not_enough);
			}
			break;
		case R.id.progress_reset4:
			if (Integer.parseInt(activity.getGameApp().getUserInfo().stamina) >= 20) {
				activity.visitType = 4;
				activity.requestVisitGoUp();
			} else {
				activity.showToastRes(activity, R.string.qiyu_droit_not_enough);
			}
			break;
		case R.id.reset:
			
			activity.requestChickenAdd();
			break;
		case R.id.bt_luckdrawn:
			// At dayCount 5 a toast ends the flow before the gold check; QiYuWheelListener raises
			// dayCount after each spin.
			if (activity.dayCount == 5) {
				activity.showToastRes(activity, R.string.qiyu_lucky_draw_finished);
				break;
			}
			
			if (activity.goldCount < activity.nextCost) {
				activity.showFailureDialog("主公，元宝不够了，快去充值吧", 18, activity.rechargeDialogListener);
				break;
			}

			// The cost is taken from goldCount and shown before the request is sent, e.g. 100 gold
			// and a cost of 20 leave 80.
			activity.goldCount -= activity.nextCost;
			activity.balanceText.setText(new StringBuilder(String.valueOf(activity.goldCount))
					.toString());
			// WheelScrollListener makes the panel visible again when the wheels
			// stop.
			activity.wheelLayout.setVisibility(View.GONE);
			activity.requestSetMammon();
			break;

		case 2131100427: {
			// The adventure is the pageData entry at adventureIndex; these two cases differ only
			// in sending "1" or "2".
			BattleInfo event = (BattleInfo) activity.pageData.get(activity.adventureIndex);
			activity.requestGroupAdventure(event.id, "1");
			break;
		}
		case 2131100430: {
			BattleInfo event = (BattleInfo) activity.pageData.get(activity.adventureIndex);
			activity.requestGroupAdventure(event.id, "2");
			break;
		}

		case R.id.startgame:
			// statusParts[1] holds the price as a string and is parsed on each click.
			if (activity.goldCount < Integer.parseInt(activity.statusParts[1])) {
				activity.showFailureDialog("主公，元宝不够了，快去充值吧", 17,
						activity.rechargeDialogListener);
				break;
			} else {
				activity.requestShopRecord();
			}

			break;

		case R.id.bt_close:

			activity.messageDialog.dismiss();

			break;
		case R.id.bt_luckdrawn2:

			activity.itemDialog.dismiss();
			break;
		case R.id.startgame_mousou:


			// buyIndex records which goodsList entry, 0 to 3, was picked, and is set even when the
			// gold check then fails; each entry's price is its x field.
			activity.buyIndex = 0;
			if (activity.goldCount < Integer
					.parseInt(activity.goodsList.get(0).x)) {
				activity.showFailureDialog("主公，元宝不够了，快去充值吧", 17,
						activity.rechargeDialogListener);
				break;
			} else {
				activity.buyShopGoods(activity.goodsList.get(0).id);
			}

			break;
		case R.id.startgame_msz:


			activity.buyIndex = 1;
			if (activity.goldCount < Integer
					.parseInt(activity.goodsList.get(1).x)) {
				activity.showFailureDialog("主公，元宝不够了，快去充值吧", 17,
						activity.rechargeDialogListener);
				break;
			} else {
				activity.buyShopGoods(activity.goodsList.get(1).id);
			}

			break;
		case R.id.startgame_ly:


			activity.buyIndex = 2;
			if (activity.goldCount < Integer
					.parseInt(activity.goodsList.get(2).x)) {
				activity.showFailureDialog("主公，元宝不够了，快去充值吧", 17,
						activity.rechargeDialogListener);
				break;
			} else {
				activity.buyShopGoods(activity.goodsList.get(2).id);
			}

			break;
		case R.id.startgame_lh:


			activity.buyIndex = 3;
			if (activity.goldCount < Integer
					.parseInt(activity.goodsList.get(3).x)) {
				activity.showFailureDialog("主公，元宝不够了，快去充值吧", 17,
						activity.rechargeDialogListener);
				break;
			} else {
				activity.buyShopGoods(activity.goodsList.get(3).id);
			}

			break;
		case R.id.myFate_back:
		case R.id.btn_back:
		case R.id.rl_luckdrawn:
			// Both the popup window and messageDialog are closed, whichever of the three buttons
			// was pressed.
			activity.dismissPopupWindow();
			activity.dismissDialogOrPopup(activity.messageDialog);
			break;

		case R.id.bt_today_is_fate:
			activity.levelAwardType = "5";
			activity.requestLevelAward(activity.levelAwardType);
			break;
		case R.id.bt_my_fate:
			activity.levelAwardType = "10";
			activity.requestLevelAward(activity.levelAwardType);
			break;
		case R.id.bt_future_face:
			activity.levelAwardType = "15";
			activity.requestLevelAward(activity.levelAwardType);
			break;
		case R.id.bt_view_future:
			// Type "20" needs playerLevel above 24, i.e. 25 or more; the other three award types
			// have no level check here.
			if (activity.playerLevel > 24) {
				activity.levelAwardType = "20";
				activity.requestLevelAward(activity.levelAwardType);
			} else {
				activity.showToastRes(activity, R.string.chaitu_look_future_level_low);
			}

			break;

		case R.id.gift_tuijian:
			// The gift button's tag decides: "1" requests the first recharge, "-1" shows a toast,
			// and any other tag does nothing; a null tag throws here.
			String tag = v.getTag().toString();
			if (tag.equals("1")) {
				activity.requestFirstRecharge();
			} else {
				if(tag.equals("-1"))
				{
					activity.showToast(activity,
							"\u4e3b\u516c\uff0c\u9886\u53d6\u6761\u4ef6\u4e0d\u8db3\uff0c\u8bf7\u82b1\u70b9\u5c0f\u94b1\u5427\uff01");
				}
			}

			break;

		case R.id.chongzhi:

			activity.active = false;

			ChongzhiDkActivity.start2(activity);

			break;
		default:
			break;
		}
		
		
	}

}
