package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo3;

/**
 * 集市VIP礼包列表(activity.giftList)；点礼包打开购买窗，按钮的tag是已购数量。
 */
class GiftAdapter extends BaseAdapter {
	final JiShiActivity activity;

	GiftAdapter(JiShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.giftList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.giftList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.jishi_goods_item, null);
		}
		final ItemInfo3 gift = (ItemInfo3) activity.giftList.get(position);
		((ImageView) convertView.findViewById(R.id.jishi_item_icon)).setImageResource(activity.getImageResByCode(gift.goodsId, 0));
		((TextView) convertView.findViewById(R.id.jishi_item_name)).setText(gift.name);
		((TextView) convertView.findViewById(R.id.jishi_item_desc)).setText("VIP" + gift.gvip);
		((TextView) convertView.findViewById(R.id.jishi_item_price)).setText(gift.goodsPrice + "元宝");
		Button buy = (Button) convertView.findViewById(R.id.jishi_item_button);
		buy.setText("查看");
		buy.setTag(gift.goodsNum != null ? gift.goodsNum : "0");
		buy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.showGiftPopup(gift, v);
			}
		});
		return convertView;
	}
}
