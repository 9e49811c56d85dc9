package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo3;
import com.zenvinor.sanguo.util.SoundManager;

/**
 * 集市的按钮：招募栏(引导)、商品的购买、购买框的数量与确定、礼包窗的购买、各框的关闭。
 */
class ButtonClickListener2 implements View.OnClickListener {
	final JiShiActivity activity;

	ButtonClickListener2(JiShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
		case R.id.recuit01_bg:
			activity.btnJishiOnClick(activity.findViewById(R.id.recruit_btn1));
			break;
		case R.id.jishi_item_button:
			activity.showBuyDialog(v);
			break;
		case R.id.btn_buy:
			// VIP礼包：等级和元宝够了才买
			ItemInfo3 gift = (ItemInfo3) v.getTag();
			if (activity.canBuyGift(gift)) {
				activity.selectedGift = gift;
				activity.runCharge(gift.id);
			}
			break;
		case R.id.btnConfirm:
			// 花费是数量框下的总价(quantityLabel)
			ItemInfo3 item = (ItemInfo3) v.getTag();
			if (activity.getInputQuantity() <= 0) {
				break;
			}
			if (activity.getLabelQuantity() > activity.isAlipayConfigured()) {
				activity.showMessage("主公，元宝不够了，快去充值吧", 17);
			} else {
				activity.buyGoods(item.id, String.valueOf(activity.getInputQuantity()));
			}
			break;
		case R.id.reduce_btn_10:
			setQuantity(activity.getInputQuantity() - 10);
			break;
		case R.id.reduce_btn_1:
			setQuantity(activity.getInputQuantity() - 1);
			break;
		case R.id.add_btn_1:
			setQuantity(activity.getInputQuantity() + 1);
			break;
		case R.id.add_btn_10:
			setQuantity(activity.getInputQuantity() + 10);
			break;
		case R.id.max_ibtn:
			// 元宝最多能买的数量
			setQuantity(activity.maxCount > 0 ? activity.isAlipayConfigured() / activity.maxCount : 0);
			break;
		case R.id.btnCancel:
		case R.id.ibtCancel:
			activity.dismissPopup();
			break;
		default:
			break;
		}
	}

	private void setQuantity(int quantity) {
		activity.quantityInput.setText(String.valueOf(quantity < 1 ? 1 : quantity));
	}
}
