/*
 * Lists activity.rechargeGoods as rows, inflating each row afresh. Each row shows the item's price
 * and the first two characters of its name in red through a formatted string resource. It tags its
 * exchange button with the Activity2 and uses one shared ItemClickListener. canAfford compares the
 * parsed price with activity.totalBonus and decides both the button label and the click outcome.
 */
package com.zenvinor.sanguo.ui;

import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Activity2;
import com.zenvinor.sanguo.util.GameUtils;

class ItemListAdapter2 extends BaseAdapter {
	final QiYuActivity activity;

	ItemListAdapter2(QiYuActivity activity) {
		this.activity = activity;
	}

	private OnClickListener itemClickListener = new ItemClickListener(this);

	/**
	 * Equality counts as affordable: a price of "300" with totalBonus 300 returns true; what
	 * parseIntSafe gives for bad input decides how such prices fare.
	 */
	final boolean canAfford(String price) {
		int pricexx = GameUtils.parseIntSafe(price);
		if (pricexx <= activity.totalBonus) {
			return true;
		}
		return false;
	}

	void bindItemText(TextView item, Activity2 ts) {

		String str1 = "<font color='#FF0000'>" + ts.money + "</font>";

		// substring(0, 2) needs a name at least two characters long.
		String str2 = "<font color='#FF0000'>" + ts.name.substring(0, 2) + "</font>";

		item.setText(Html.fromHtml(activity.formatRes(R.string.shenjianggu_meterial_is, new Object[]{str1, str2})));

	}

	@Override
	public int getCount() {
		return activity.rechargeGoods.size();
	}

	/**
	 * getItem and getItemId return null and 0; getView reads rechargeGoods by position instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity2 ts = (Activity2) activity.rechargeGoods.get(position);
		View view = View
				.inflate(activity, R.layout.listitem_activity_meterial, null);
		TextView name_text = (TextView) view.findViewById(R.id.limit_item_name);
		Button exchange_btn = (Button) view.findViewById(R.id.btn_exchange);

		bindItemText(name_text, ts);
		exchange_btn.setTag(ts);
		exchange_btn.setOnClickListener(itemClickListener);

		if (canAfford(ts.money)) {
			exchange_btn.setText(activity.getString(R.string.exchange));
		} else {
			exchange_btn.setText(activity.getString(R.string.need_more_yindang));
		}

		return view;
	}

}
