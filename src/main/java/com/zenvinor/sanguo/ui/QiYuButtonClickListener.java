package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.QiYuEvent;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * Dispatches every click on the QiYu screen by view id; ids with no case fall through to default
 * and do nothing beyond the click sound.
 */
class QiYuButtonClickListener  implements   OnClickListener{
	final QiYuActivity activity;

	 QiYuButtonClickListener(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public void onClick(View v) {
		
		// The click sound plays before the switch, so it also plays for refused actions and
		// unknown ids.
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.button_start:
			// Opening is refused only when the last open was today and at least one open is
			// recorded; a last open on another day always lets it through.
			if (GameUtils.isToday(activity.boxInfo.lastDate)
					&& activity.boxInfo.openCount > 0) {
				activity.showToast(activity,
						activity.getString(R.string.qiyu_pass13_today_had_send));
				break;
			}

			activity.openTreasureBox();
			break;
		case R.id.progress_reset:
			// Each reset tier needs at least its own cost in stamina (5, 10, 15, 20); a stamina
			// string that is not a number makes parseInt throw.
			if (Integer.parseInt(activity.getGameApp().getUserInfo().stamina) >= 5) {
				// resetCost is stored before resetProgress so the activity keeps the chosen tier.
				activity.resetCost = "5";
				activity.resetProgress(activity.resetCost);
			} else {
				activity.showTip(activity, R.string.qiyu_droit_not_enough);
			}
			break;
		case R.id.progress_reset2:
			if (Integer.parseInt(activity.getGameApp().getUserInfo().stamina) >= 10) {
				activity.resetCost = "10";
				activity.resetProgress(activity.resetCost);
			} else {
				activity.showTip(activity, R.string.qiyu_droit_not_enough);
			}
			break;
		case R.id.progress_reset3:
			if (Integer.parseInt(activity.getGameApp().getUserInfo().stamina) >= 15) {
				activity.resetCost = "15";
				activity.resetProgress(activity.resetCost);
			} else {
				activity.showTip(activity, R.string.qiyu_droit_not_enough);
			}
			break;
		case R.id.progress_reset4:
			if (Integer.parseInt(activity.getGameApp().getUserInfo().stamina) >= 20) {
				activity.resetCost = "20";
				activity.resetProgress(activity.resetCost);
			} else {
				activity.showTip(activity, R.string.qiyu_droit_not_enough);
			}
			break;
		case R.id.reset:
			
			activity.resetGame();
			break;
		case R.id.bt_luckdrawn:
			// Five draws is the cap; drawCount is a numeric string counted up in
			// WheelScrollListener.
			if (Integer.parseInt(activity.drawCount) == 5) {
				activity.showTip(activity, R.string.qiyu_lucky_draw_finished);
				break;
			}
			
			if (activity.yuanbaoCount < activity.drawCost) {
				activity.showRechargeDialog("主公，元宝不够了，快去充值吧", 18, activity.mainLayout);
				break;
			}

			// The cost is taken off the local yuanbao count before the draw starts.
			activity.yuanbaoCount -= activity.drawCost;
			activity.yuanbaoText.setText(new StringBuilder(String.valueOf(activity.yuanbaoCount))
					.toString());
			// 8 is View.GONE; WheelScrollListener makes the panel visible again when the wheels
			// stop.
			activity.drawPanel.setVisibility(8);
			activity.startLuckyDraw();
			break;

		case 2131100427: {
			// Both choice buttons answer the event at currentEventIndex, sending "1" or "2" as the
			// choice.
			QiYuEvent event = (QiYuEvent) activity.eventList.get(activity.currentEventIndex);
			activity.submitEventChoice(event.id, "1");
			break;
		}
		case 2131100430: {
			QiYuEvent event = (QiYuEvent) activity.eventList.get(activity.currentEventIndex);
			activity.submitEventChoice(event.id, "2");
			break;
		}

		case R.id.startgame:
			// The entry price is read from gameParams[1].
			if (activity.yuanbaoCount < Integer.parseInt(activity.gameParams[1])) {
				activity.showRechargeDialog("主公，元宝不够了，快去充值吧", 17,
						activity.mainLayout);
				break;
			} else {
				activity.startGame();
			}

			break;

		case R.id.bt_close:

			activity.recordDialog.dismiss();

			break;
		case R.id.bt_luckdrawn2:

			activity.fateDialog.dismiss();
			break;
		case R.id.startgame_mousou:


			// selectedSlot is set before the price check, so it changes even when the shake is
			// refused.
			activity.selectedSlot = 0;
			if (activity.yuanbaoCount < Integer
					.parseInt(activity.shakeItems.get(0).price)) {
				activity.showRechargeDialog("主公，元宝不够了，快去充值吧", 17,
						activity.mainLayout);
				break;
			} else {
				activity.shake(activity.shakeItems.get(0).id);
			}

			break;
		case R.id.startgame_msz:


			activity.selectedSlot = 1;
			if (activity.yuanbaoCount < Integer
					.parseInt(activity.shakeItems.get(1).price)) {
				activity.showRechargeDialog("主公，元宝不够了，快去充值吧", 17,
						activity.mainLayout);
				break;
			} else {
				activity.shake(activity.shakeItems.get(1).id);
			}

			break;
		case R.id.startgame_ly:


			activity.selectedSlot = 2;
			if (activity.yuanbaoCount < Integer
					.parseInt(activity.shakeItems.get(2).price)) {
				activity.showRechargeDialog("主公，元宝不够了，快去充值吧", 17,
						activity.mainLayout);
				break;
			} else {
				activity.shake(activity.shakeItems.get(2).id);
			}

			break;
		case R.id.startgame_lh:


			activity.selectedSlot = 3;
			if (activity.yuanbaoCount < Integer
					.parseInt(activity.shakeItems.get(3).price)) {
				activity.showRechargeDialog("主公，元宝不够了，快去充值吧", 17,
						activity.mainLayout);
				break;
			} else {
				activity.shake(activity.shakeItems.get(3).id);
			}

			break;
		case R.id.myFate_back:
		case R.id.btn_back:
		case R.id.rl_luckdrawn:
			activity.loadLuckDrawRecords();
			activity.closeDialog(activity.recordDialog);
			break;

		case R.id.bt_today_is_fate:
			activity.fateType = 1;
			activity.showFortune();
			break;
		case R.id.bt_my_fate:
			activity.fateType = 2;
			activity.showFortune();
			break;
		case R.id.bt_future_face:
			activity.fateType = 3;
			activity.showFortune();
			break;
		case R.id.bt_view_future:
			// Only level 25 and above may view the future.
			if (activity.playerLevel > 24) {
				activity.fateType = 4;
				activity.showFortune();
			} else {
				activity.showTip(activity, R.string.chaitu_look_future_level_low);
			}

			break;

		case R.id.gift_tuijian:
			// Tag "1" claims the coupon, "-1" shows a toast, and any other tag does nothing.
			String tag = v.getTag().toString();
			if (tag.equals("1")) {
				activity.claimCoupon();
			} else {
				if(tag.equals("-1"))
				{
					activity.showToast(activity,
							"\u4e3b\u516c\uff0c\u9886\u53d6\u6761\u4ef6\u4e0d\u8db3\uff0c\u8bf7\u82b1\u70b9\u5c0f\u94b1\u5427\uff01");
				}
			}

			break;

		case R.id.chongzhi:

			// The foreground flag is cleared before the recharge screen starts.
			activity.isForeground = false;

			ChongzhiDkActivity.start2(activity);

			break;
		default:
			break;
		}
		
		
	}

}
