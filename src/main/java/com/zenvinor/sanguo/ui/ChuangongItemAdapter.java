/*
 * Shows a fixed two-row list of pills, the first priced 198 and the second 28. Each row has a
 * title, a description, an icon, and either a held count with a use button or a price row with a
 * buy button. Held counts are copied from the activity when the adapter is built, so later changes
 * to miziCount or putongCount appear only in a new adapter. Each row's button gets a
 * ChuangongBuyListener for its own position.
 */
package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenvinor.sanguo.R;

class ChuangongItemAdapter extends BaseAdapter {
	/**
	 * Holds only the holder from the most recent getView call; it is overwritten for every row.
	 */
	ChuangongItemViewHolder holder;
	final ChuangongActivity activity;
	String[] prices = { "198", "28" };
	String[] titles = { "高级传功丹", "普通传功丹" };
	String[] descriptions;
	int[] counts;
	int[] icons;
	ChuangongItemAdapter(ChuangongActivity activity) {
		this.activity = activity;
		// Index 0 pairs with the first price and title, and index 1 with the second. Every array
		// here must keep that order and a length of two to match getCount.
		counts = (new int[] { activity.miziCount, activity.putongCount });
		icons = (new int[] { R.drawable.miziicon, R.drawable.putongicon });
		descriptions = (new String[] {
				activity.getString(R.string.chuangong_bottom_description),
				activity.getString(R.string.chuangong_bottom_description2) });
	}
	@Override
	public int getCount() {
		return 2;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) 
		{
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.chuangong_page_list_item, null);
			holder = new ChuangongItemViewHolder(this);
			holder.container = ((LinearLayout) (LinearLayout) convertView
					.findViewById(R.id.num_container_row));
			holder.priceText = ((TextView) convertView
					.findViewById(R.id.mizi_line));
			holder.nameText = ((TextView) convertView
					.findViewById(R.id.chuangong_page_title));
			holder.descText = ((TextView) convertView
					.findViewById(R.id.chuangong_page_description));
			holder.countText = ((TextView) convertView
					.findViewById(R.id.num_container));
			holder.iconImage = ((ImageView) convertView
					.findViewById(R.id.qiyu_logo));
			holder.actionButton = ((Button) convertView
					.findViewById(R.id.chuangong_buy_btn));
			convertView.setTag(holder);
		} else {
			holder = (ChuangongItemViewHolder) convertView.getTag();
		}

		holder.priceText.setText(prices[position]);
		holder.nameText.setText(titles[position]);
		holder.descText.setText(descriptions[position]);
		holder.iconImage.setBackgroundResource(icons[position]);
		// Both branches set both views' visibility, because a recycled row keeps the previous
		// row's state. A held count of zero shows the buy path.
		if (counts[position] == 0) {
			holder.countText.setVisibility(View.GONE);
			holder.container.setVisibility(View.VISIBLE);
			holder.actionButton.setText("购买");
		} else {
			holder.container.setVisibility(View.GONE);
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText("数量：" + counts[position]);
			holder.actionButton.setText("使用");
		}

		// 设置购买或者使用的点击事件
		holder.actionButton.setOnClickListener(new ChuangongBuyListener(this,
				position));
		return convertView;
	}
}
