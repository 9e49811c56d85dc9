/*
 * Dispatches clicks on the ChuangongActivity screen by view id, playing a click sound first for
 * every click. It closes popups, opens the recharge screen, and starts ChuangongSelectActivity
 * with the received disciple, the selected disciple and the disciple list. It also drives the
 * purchase quantity editor: reduce, add and max keep etCount, spareCounter and the total price in
 * step, and confirm buys with a goods code chosen by buyType.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;

import java.util.ArrayList;

class ChuangongClickListener implements View.OnClickListener {
	final ChuangongActivity activity;
	ChuangongClickListener(final ChuangongActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View view) {
		SoundManager.playSoundEffectOne();
		switch (view.getId()) {
		case R.id.shopping_btn:
			activity.dismissPopup2();
			break;
		case R.id.chat_add_btn:
			activity.dismissPopup2();
			break;
		case R.id.dialog_confirm_btn:
			activity.dismissPopup2();
			ChongzhiDkActivity.start2((Context) activity);
			break;
		case R.id.btn_chuangge_select: {
			// With neither pill held (both counts zero), it shows the recharge hint and opens the
			// disciple list dialog. Otherwise it opens the recharge dialog.
			if ((activity.miziCount == 0) && (activity.putongCount == 0)) {
				activity.showToastRes((Context) activity,
						R.string.chuangong_show_chongzhi_impromt);
				activity.showGenListDialog();
			} else {
				activity.showRechargeDialog();
			}
			break;
		}
		case R.id.btn_continue:
			activity.showToastRes((Context) activity,
					R.string.chuangong_buy_progress_show);
			break;

		case R.id.btn_fr_call:// 创功按钮
			// The page1 marker tells the selection screen which choice is being made. diziList is
			// cast to an ArrayList, so at runtime it must be one holding Parcelable items, or the
			// cast throws.
			Intent intent1 = new Intent(activity,
					ChuangongSelectActivity.class);
			intent1.putExtra("sg_qufen", "chuangong_page1"); // 选择创功对象返回 传创功类型
			intent1.putExtra("object2", activity.receivedDizi);
			intent1.putParcelableArrayListExtra("diziInfo",
					(ArrayList<? extends Parcelable>) activity.diziList);
			activity.startChildActivity("ChuangongSelectActivity", intent1, 0);
			break;

		case 2131099800: { // 选择自己的传功弟子
			Intent intent2 = new Intent(activity,
					ChuangongSelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent2.putExtra("sg_qufen", "chuangong_page2");
			intent2.putExtra("object2", activity.receivedDizi);
			intent2.putExtra("oneself", activity.selectedDizi);
			intent2.putParcelableArrayListExtra("diziInfo",
					(ArrayList<? extends Parcelable>) activity.diziList);
			activity.startChildActivity("ChuangongSelectActivity", intent2, 0);
			break;
		}
		case 2131099807:
			activity.host.goBack();
			break;
			
		case R.id.iv_chuangge_bf_head:// 招募
			activity.showGenListDialog();
			break;
		case R.id.btn_buy_good_cancel:
		case R.id.button_jinbi_confirm:
		case R.id.button_jinbi_cancel:
			activity.dismissPopup2();
			break;
		case 2131100779: // 购买数量重置为1
			activity.etCount.setText("1");
			activity.tvTotalPrice.setText(String.valueOf(activity.unitPrice));
			activity.layoutExtra.setVisibility(View.INVISIBLE);
			activity.layoutCountRow.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_number_reduce:// 购买数量加减-----begin-------
			activity.layoutCountRow.setVisibility(View.VISIBLE);
			// The count decreases only while above 1. For example, 3 at unit price 28 becomes 2
			// with a total of 56, and at 1 the extra row hides.
			if (activity.getInputCount() > 1) {
				activity.spareCounter = (activity.getInputCount() - 1);
				activity.etCount.setText(String.valueOf(activity.spareCounter));
				activity.tvTotalPrice.setText(String
						.valueOf(activity.unitPrice * activity.spareCounter));
				if (activity.spareCounter == 1) {
					activity.layoutExtra.setVisibility(View.INVISIBLE);
				}
			}
			break;
		case R.id.btn_number_add:

			activity.layoutExtra.setVisibility(View.VISIBLE);
			// bookAll is how many books the gold buys, by integer division: 100 gold at 28 each
			// gives 3. unitPrice must not be zero or this throws. The count rises only while
			// getTotalCost is within gold, and the count row hides once the new count reaches
			// bookAll.
			int bookAll = activity.gold / activity.unitPrice;
			if (activity.getTotalCost() <= activity.gold) {
				activity.spareCounter = (1 + activity.getInputCount());
				activity.etCount.setText(String.valueOf(activity.spareCounter));
				activity.tvTotalPrice.setText(String
						.valueOf(activity.unitPrice * activity.spareCounter));
				if (activity.spareCounter == bookAll) {
					activity.layoutCountRow.setVisibility(View.INVISIBLE);
				}
			}
			break;
		case R.id.btn_number_max:
			// Max jumps straight to gold divided by the unit price, so 100 / 28 gives 3 with a
			// total of 84.
			int bookTen = activity.gold / activity.unitPrice;
			activity.spareCounter = bookTen;
			activity.etCount.setText(String.valueOf(bookTen));
			activity.tvTotalPrice.setText(String
					.valueOf(activity.unitPrice * bookTen));
			activity.layoutCountRow.setVisibility(View.INVISIBLE);
			activity.layoutExtra.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_buy_good_confirm: // 购买数量加减-----end-----
			// buyType 1 buys code 4010 and any other value buys 4011, in the quantity from
			// getInputCount.
			if (activity.buyType == 1) {
				activity.buyGoods("4010",
						String.valueOf(activity.getInputCount()));
			} else {
				activity.buyGoods("4011",
						String.valueOf(activity.getInputCount()));
			}
			activity.dismissPopup2();
			break;
		}
	}
}
