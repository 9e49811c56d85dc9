/*
 * Handles the equipment exchange controls of QiYuActivity. The three slot buttons open the
 * equipment chooser for slot 1, 2 or 3, and the clear button blanks the slot frames and empties
 * equipSelections. The exchange buttons set pendingAmount to 100, 500 or 200 before calling
 * displaceEquip. The radio pair toggles hcSelected, which picks the type sent by
 * requestEquDisplaceChoose.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.EquInfo;

class EquipSlotClickListener implements  OnClickListener{
	final QiYuActivity activity;

	 EquipSlotClickListener(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_shizi:
			if (activity.equipSelections.get("1") == null) {
				// An empty slot is sent as id 0, e.g. "1#0"; a filled slot holding id 42 sends
				// "1#42".
				activity.openChangeEquip("1#0");
			} else {
				activity.openChangeEquip("1#"
						+ activity.equipSelections.get("1").id);
			}
			break;
		case R.id.bt_qilong:
			if (activity.equipSelections.get("2") == null) {
				activity.openChangeEquip("2#0");
			} else {
				activity.openChangeEquip("2#"
						+ activity.equipSelections.get("2").id);
			}
			break;
		case R.id.bt_fanggu:
			if (activity.equipSelections.get("3") == null) {
				activity.openChangeEquip("3#0");
			} else {
				activity.openChangeEquip("3#"
						+ activity.equipSelections.get("3").id);
			}
			break;
		case R.id.bt_qiyu_fill_de:
			activity.slot1Frame.setBackgroundResource(R.drawable.touming);
			activity.slot2Frame.setBackgroundResource(R.drawable.touming);
			activity.slot3Frame.setBackgroundResource(R.drawable.touming);
			activity.equipSelections.clear();
			break;
		case R.id.bt_advanced_meterial:
			// With fewer than three selections a message is shown and nothing is sent, which keeps
			// the three lookups below from meeting empty slots.
			if (activity.equipSelections.size() < 3) {
				activity.showMessageDialog(activity
						.getString(R.string.advanced_meterial_need),
						activity.getParent());
				break;
			}
			// Each exchange path sets its own pendingAmount (100 here, 500 or 200 below) just
			// before calling displaceEquip.
			activity.pendingAmount = 100;

			activity.displaceEquip(
					((EquInfo) activity.equipSelections.get("1")).id,
					((EquInfo) activity.equipSelections.get("2")).id,
					((EquInfo) activity.equipSelections.get("3")).id,
					"0");

			break;
		case R.id.bt_buy_meterial_auto:
			if (activity.equipSelections.size() < 3) {
				activity.showMessageDialog(activity
						.getString(R.string.advanced_meterial_need),
						activity.getParent());
				break;
			}
			// If slot 1 is already at rank "3", this exchange stops with its own message; the test
			// compares strings, so "03" would not match.
			if (activity.equipSelections.get("1").equRank
					.equals("3")) {
				activity.showMessageDialog(activity
						.getString(R.string.advanced_meterial_aleardy_3),
						activity.getParent());
				break;
			}
			activity.pendingAmount = 500;

			activity.displaceEquip(
					((EquInfo) activity.equipSelections.get("1")).id,
					((EquInfo) activity.equipSelections.get("2")).id,
					((EquInfo) activity.equipSelections.get("3")).id,
					"-1");
			break;

		case R.id.bt_buy_meterial_auto1:
			activity.pendingAmount = 200;

			// This path takes the three equipment ids and the exchange id from activity.equipment
			// rather than from the slot selections, so it needs no filled slots.
			activity.displaceEquip(
					activity.equipment.equIdN1,
					activity.equipment.equIdN2,
					activity.equipment.equIdN3,
					activity.equipment.id);
			break;
		case R.id.btn_meterial_purchase_buy:
			activity.requestEquDisplaceChoose(
					"1",
					activity.equipment.id);
			break;

		case R.id.rb_hc:
			// hcSelected and the two button backgrounds change together; rb_bd below mirrors this
			// with the drawables swapped.
			activity.hcSelected = true;
			activity.leftButton
					.setBackgroundResource(R.drawable.buzhenlvsandanx);
			activity.rightButton
					.setBackgroundResource(R.drawable.buzhenlvsandanxuan);
			break;
		case R.id.rb_bd:
			activity.hcSelected = false;
			activity.rightButton
					.setBackgroundResource(R.drawable.buzhenlvsandanx);
			activity.leftButton
					.setBackgroundResource(R.drawable.buzhenlvsandanxuan);
			break;
		case R.id.btn_compound_buy:
			// hcSelected true sends type "1" and false sends "2".
			activity.requestEquDisplaceChoose(
					activity.hcSelected ? "1" : "2",
					activity.equipment.id);
			break;
		default:
			break;

		}
		
	}

}
