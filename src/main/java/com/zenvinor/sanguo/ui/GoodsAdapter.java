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
 * 集市充值标签下的商品列表(activity.goodsItems)；购买按钮带着商品，由clickListener3打开购买框。
 */
class GoodsAdapter extends BaseAdapter {
	final JiShiActivity activity;

	GoodsAdapter(JiShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.goodsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.goodsItems.get(position);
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
		ItemInfo3 item = (ItemInfo3) activity.goodsItems.get(position);
		((ImageView) convertView.findViewById(R.id.jishi_item_icon)).setImageResource(activity.getImageResByCode(item.goodsId, 0));
		((TextView) convertView.findViewById(R.id.jishi_item_name)).setText(item.name);
		((TextView) convertView.findViewById(R.id.jishi_item_desc)).setText(item.explain);
		((TextView) convertView.findViewById(R.id.jishi_item_price)).setText(item.goodsPrice + "元宝");
		Button buy = (Button) convertView.findViewById(R.id.jishi_item_button);
		buy.setTag(item);
		buy.setOnClickListener(activity.clickListener3);
		return convertView;
	}
}
