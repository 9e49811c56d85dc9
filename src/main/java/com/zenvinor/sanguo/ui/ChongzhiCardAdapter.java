/*
 * Adapter that lists each amount from ChongzhiDkActivity.rechargeOptions as a card row showing the
 * amount, ten times the amount, and a price that depends on the user's pay type. Rows are recycled
 * through a ViewHolder stored as the view tag. Each row's recharge button carries its amount as an
 * Integer tag and shares the activity's clickListener.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;

class ChongzhiCardAdapter extends BaseAdapter {
	final ChongzhiDkActivity activity;
	
	ChongzhiCardAdapter(ChongzhiDkActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * This field copies the array reference when the adapter is built, so pointing the static
	 * field at a new array later is not seen here.
	 */
	private int[] amounts = ChongzhiDkActivity.rechargeOptions;

	@Override
	public int getCount() {
		return this.amounts.length;
	}

	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view;
		// Only a freshly inflated row looks up its child views; a recycled row reuses the holder
		// already stored in its tag.
		if (convertView == null) {
			view = View.inflate(activity, R.layout.edit_gold, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) view.findViewById(R.id.gain_txt);
			viewHolder.subtitle = (TextView) view.findViewById(R.id.tv_min);
			viewHolder.price = (TextView) view.findViewById(R.id.func_txt);
			viewHolder.button = (Button) view.findViewById(R.id.chongzhi);
			viewHolder.label = (TextView) view.findViewById(R.id.color_img);
			viewHolder.badgeIcon = (ImageView) view
					.findViewById(R.id.gain_img);
			viewHolder.badge = (TextView) view.findViewById(R.id.info_txt);
			viewHolder.container = (LinearLayout) view
					.findViewById(R.id.price);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.title.setText(new StringBuilder(String.valueOf(this.amounts[index])).toString());

		viewHolder.badge.setVisibility(View.GONE);//原始提示不可见
		viewHolder.container.setVisibility(View.VISIBLE);

		viewHolder.subtitle.setText(new StringBuilder(String.valueOf(this.amounts[index] * 10)).toString());
		// Pay type "0" shows ten times the amount; any other type shows 1.3 times the amount,
		// truncated by the int cast. So 100 gives 1000 or 130, and 15 gives 150 or 19.
		if("0".equals(activity.getSuiApp().getUserInfo().payType)){
			viewHolder.price.setText(new StringBuilder(String.valueOf(this.amounts[index] * 10)).toString());
		}else{
			viewHolder.price.setText(new StringBuilder(String.valueOf((int) (this.amounts[index] * 1.3))).toString());
		}
		// ChongzhiClickListener parses this tag with Integer.parseInt to get the amount to charge.
		viewHolder.button.setTag(Integer.valueOf(this.amounts[index]));
		viewHolder.button.setOnClickListener(activity.clickListener);
		return view;
	}
}
