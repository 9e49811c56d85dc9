package com.zenvinor.sanguo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.NoticeInfo;

/**
 * Adapter over activity.prizeList. The first two rows are fixed large exchange items; every later
 * row is a gift.
 */
class ExchangeAdapter extends BaseAdapter {
	final LunJianActivity activity;
	// 自定义item布局中的图片ID
	int[] iconIds = { R.drawable.lunjian_small_item_gold_bar_big,
			R.drawable.lunjian_small_item_lizhi };
	/**
	 * iconIds and textIds are indexed by row position and hold entries for positions 0 and 1 only.
	 */
	int[] textIds = { R.string.jinliangbao_ub, R.string.lizhi_ub };

	ExchangeAdapter(LunJianActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.prizeList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NoticeInfo item = activity.prizeList.get(position);
		ExchangeViewHolder holder;
		// Each row is inflated once and reused through the holder kept in its tag. Every view
		// field below is set on every call because a recycled row keeps its previous state.
		if (convertView == null) {
			holder = new ExchangeViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.exchange_listview_item, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.icon_image);
			holder.backgroundView = (ImageView) convertView
					.findViewById(R.id.exchange_item_background);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.exchange_item_title);
			holder.descView = (TextView) convertView
					.findViewById(R.id.exchange_item_desc);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.exchange_button_value);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.exchange_button_action);

			convertView.setTag(holder);
		} else {
			holder = (ExchangeViewHolder) convertView.getTag();
		}

		// The item id must parse as an integer; it keys both the rankIconIds and prizeIconIds
		// lookups.
		holder.titleView.setText(activity.rankIconIds.get(Integer
				.valueOf(item.id)));
		holder.valueView.setText(activity.prizeIconIds.get(Integer
				.valueOf(item.id)));

		// Only positions 0 and 1 index the two-entry iconIds and textIds arrays.
		if (position <= 1) {
			holder.descView.setText(textIds[position]);
			holder.iconView
					.setBackgroundResource(iconIds[position]);
			holder.backgroundView
					.setBackgroundResource(R.drawable.lunjian_big_item_bg);
			holder.actionButton
					.setBackgroundResource(R.drawable.lunjian_button_shape);
			holder.actionButton.setTextColor(activity.getResources().getColor(
					R.color.text_color_happy));
			holder.actionButton.setText("兑换");
		} else {
			holder.descView.setText(R.string.gift_descr);
			holder.iconView
					.setBackgroundResource(R.drawable.lunjian_small_item_gift);
			holder.backgroundView
					.setBackgroundResource(R.drawable.lunjian_small_item_bg);
			// item.content must be non-null. "False" gives the grey cancel style and any other
			// value the normal style; the label is the same in both cases.
			if (item.content.equals("False")) {
				holder.actionButton
						.setBackgroundResource(R.drawable.lunjian_cancel_shape);
				holder.actionButton.setTextColor(activity.getResources()
						.getColor(R.color.text_color_cancel));
				holder.actionButton.setText("领取");
			} else {
				holder.actionButton
						.setBackgroundResource(R.drawable.lunjian_button_shape);
				holder.actionButton.setTextColor(activity.getResources()
						.getColor(R.color.text_color_happy));
				holder.actionButton.setText("领取");
			}
		}
		// A new listener is made on every bind so a recycled row acts on its current position,
		// item and holder.
		holder.actionButton.setOnClickListener(new ExchangeClickListener(this,
				position, item, holder));
		return convertView;
	}
}
