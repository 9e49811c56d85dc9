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
			// Each slot sends "slot#id" to selectMaterial, using id 0 when the slot is empty.
			if (activity.selectedMaterials.get("1") == null) {
				activity.selectMaterial("1#0");
			} else {
				activity.selectMaterial("1#"
						+ activity.selectedMaterials.get("1").id);
			}
			break;
		case R.id.bt_qilong:
			if (activity.selectedMaterials.get("2") == null) {
				activity.selectMaterial("2#0");
			} else {
				activity.selectMaterial("2#"
						+ activity.selectedMaterials.get("2").id);
			}
			break;
		case R.id.bt_fanggu:
			if (activity.selectedMaterials.get("3") == null) {
				activity.selectMaterial("3#0");
			} else {
				activity.selectMaterial("3#"
						+ activity.selectedMaterials.get("3").id);
			}
			break;
		case R.id.bt_qiyu_fill_de:
			activity.materialSlot1.setBackgroundResource(R.drawable.touming);
			activity.materialSlot2.setBackgroundResource(R.drawable.touming);
			activity.materialSlot3.setBackgroundResource(R.drawable.touming);
			// Clearing the map together with the backgrounds leaves slots 1 to 3 empty.
			activity.selectedMaterials.clear();
			break;
		case R.id.bt_advanced_meterial:
			// All three slots must be filled before compounding.
			if (activity.selectedMaterials.size() < 3) {
				activity.showAlert(activity
						.getString(R.string.advanced_meterial_need),
						activity.getParent());
				break;
			}
			// compoundType marks which button started the compound; each path sets its own value
			// before the call.
			activity.compoundType = 100;

			activity.compoundEquipment(
					((EquInfo) activity.selectedMaterials.get("1")).id,
					((EquInfo) activity.selectedMaterials.get("2")).id,
					((EquInfo) activity.selectedMaterials.get("3")).id,
					"0");

			break;
		case R.id.bt_buy_meterial_auto:
			if (activity.selectedMaterials.size() < 3) {
				activity.showAlert(activity
						.getString(R.string.advanced_meterial_need),
						activity.getParent());
				break;
			}
			// Auto-buy is refused when the slot 1 material already has quality "3".
			if (activity.selectedMaterials.get("1").quality
					.equals("3")) {
				activity.showAlert(activity
						.getString(R.string.advanced_meterial_aleardy_3),
						activity.getParent());
				break;
			}
			activity.compoundType = 500;

			activity.compoundEquipment(
					((EquInfo) activity.selectedMaterials.get("1")).id,
					((EquInfo) activity.selectedMaterials.get("2")).id,
					((EquInfo) activity.selectedMaterials.get("3")).id,
					"-1");
			break;

		case R.id.bt_buy_meterial_auto1:
			activity.compoundType = 200;

			activity.compoundEquipment(
					activity.currentRecipe.material1,
					activity.currentRecipe.material2,
					activity.currentRecipe.material3,
					activity.currentRecipe.id);
			break;
		case R.id.btn_meterial_purchase_buy:
			activity.buyMaterial(
					"1",
					activity.currentRecipe.id);
			break;

		case R.id.rb_hc:
			// The two buttons swap backgrounds so only one shows buzhenlvsandanx; hcSelected picks
			// "1" or "2" for btn_compound_buy.
			activity.hcSelected = true;
			activity.hcButton
					.setBackgroundResource(R.drawable.buzhenlvsandanx);
			activity.bdButton
					.setBackgroundResource(R.drawable.buzhenlvsandanxuan);
			break;
		case R.id.rb_bd:
			activity.hcSelected = false;
			activity.bdButton
					.setBackgroundResource(R.drawable.buzhenlvsandanx);
			activity.hcButton
					.setBackgroundResource(R.drawable.buzhenlvsandanxuan);
			break;
		case R.id.btn_compound_buy:
			activity.buyMaterial(
					activity.hcSelected ? "1" : "2",
					activity.currentRecipe.id);
			break;
		default:
			break;

		}
		
	}

}
